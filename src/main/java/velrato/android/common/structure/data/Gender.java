/*
 * The two genders, each tied to the string resource of its label.
 */
package velrato.android.common.structure.data;

import velrato.android.library.resources.R;

/**
 * The user's gender, with its label.
 */
public enum Gender {
    MALE(R.string.gender_male),
    FEMALE(R.string.gender_female);

    /**
     * A string resource id, turned into text through a Context.
     */
    private final int nameResId;

    Gender(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
