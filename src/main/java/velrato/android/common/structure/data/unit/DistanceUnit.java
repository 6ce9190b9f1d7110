/*
 * Pairs each distance unit with the string resource id of its label; UserDetails stores the
 * constant's name in preferences and reads it back with valueOf.
 */
package velrato.android.common.structure.data.unit;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The unit distances are shown in.
 */
public enum DistanceUnit {
    KM(R.string.unit_km),
    MILES(R.string.unit_miles);

    private final int nameResId;

    DistanceUnit(int nameResId) {
        this.nameResId = nameResId;
    }

    /** The unit's short name as a string resource, e.g. "km". */
    public int getNameResId() {
        return nameResId;
    }
}
