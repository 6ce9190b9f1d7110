/*
 * Immutable weight with its unit; UserDetails.saveWeight stores both, and the unit becomes the
 * user's weight unit.
 */
package velrato.android.common.structure.data.unit;

/**
 * A weight with the unit it was entered in.
 */
public final class SetWeight {
    public final WeightUnit unit;
    private final float value;

    public SetWeight(float value, WeightUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }
}
