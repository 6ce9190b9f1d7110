/*
 * Holds a single unit, centimetres, which every Length carries.
 */
package velrato.android.common.structure.data.unit;

/**
 * The unit of a {@link Length}.
 */
public enum LengthUnit {
    CM
}
