/*
 * Pairs each weight unit with the string resource id of its label; UserDetails keeps the chosen
 * constant's name in preferences and restores it with valueOf.
 */
package velrato.android.common.structure.data.unit;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The unit weights are shown in.
 */
public enum WeightUnit {
    KG(R.string.unit_kg),
    LBS(R.string.unit_lbs);

    private final int nameResId;

    WeightUnit(int nameResId) {
        this.nameResId = nameResId;
    }

    /** The unit's short name as a string resource, e.g. "km". */
    public int getNameResId() {
        return nameResId;
    }
}
