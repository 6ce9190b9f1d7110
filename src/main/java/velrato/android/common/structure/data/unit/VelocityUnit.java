/*
 * Pairs each speed unit with the string resource id of its label; getNameResId hands that id to
 * code that resolves it to text.
 */
package velrato.android.common.structure.data.unit;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The unit speeds are shown in.
 */
public enum VelocityUnit {
    KMH(R.string.unit_kmh),
    MPH(R.string.unit_mph);

    private final int nameResId;

    VelocityUnit(int nameResId) {
        this.nameResId = nameResId;
    }

    /** The unit's short name as a string resource, e.g. "km". */
    public int getNameResId() {
        return nameResId;
    }
}
