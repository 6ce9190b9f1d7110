/*
 * Holds each note category's API value and display string resource. NoteMapper picks the constant
 * whose technical value equals a note's type exactly, so changing a technicalValue changes which
 * incoming notes get that category.
 */
package velrato.android.virtuagym.structure.domain.model.client.note;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The category of a coach's note on a client, with the value the API uses for it.
 */
public enum ClientType {
    GENERAL("general", R.string.note_type_general),
    TRAINING("training", R.string.note_type_training),
    NUTRITION("nutrition", R.string.note_type_nutrition);

    private final String technicalValue;
    private final int nameResId;

    ClientType(String technicalValue, int nameResId) {
        this.technicalValue = technicalValue;
        this.nameResId = nameResId;
    }

    public String getTechnicalValue() {
        return technicalValue;
    }

    public int getNameResId() {
        return nameResId;
    }
}
