/*
 * Converts kilograms to pounds by a fixed factor; for example, 10 kg gives about 22.05 lbs.
 */
package velrato.android.common.structure.domain.conversion;

import javax.inject.Inject;

/**
 * Converts weights between the units of {@link velrato.android.common.structure.data.unit.WeightUnit}.
 */
public class UnitConverter {
    private static final float LBS_PER_KG = 2.2046226F;

    @Inject
    public UnitConverter() {
    }

    public static float kgToLbs(float kg) {
        return kg * LBS_PER_KG;
    }
}
