/*
 * Divides centimetres by 2.54 to get inches, so 180 cm gives about 70.87 in.
 */
package velrato.android.common.structure.domain.converter;

import javax.inject.Inject;

/**
 * Converts body lengths between centimetres and inches.
 */
public class LengthConverter {
    private static final float CM_PER_INCH = 2.54F;

    @Inject
    public LengthConverter() {
    }

    public static float cmToInches(float cm) {
        return cm / CM_PER_INCH;
    }
}
