/*
 * Immutable pair of a float value and its LengthUnit, exposed as public final fields.
 */
package velrato.android.common.structure.data.unit;

/**
 * A body length with its unit.
 */
public final class Length {
    public final float value;
    public final LengthUnit unit;

    public Length(float value, LengthUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
