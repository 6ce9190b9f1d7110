/*
 * Mutable set record: amount counts repetitions or seconds according to type, and weight carries
 * its own unit. ActivityRepository fills it from a plan's sets.
 */
package velrato.android.common.structure.domain.model.set.strength;

import velrato.android.common.structure.data.unit.SetWeight;

/**
 * One set of a strength activity: the amount (repetitions or seconds) and the weight.
 */
public class StrengthSetModel {
    public int amount;
    public Type type;
    public SetWeight weight;

    public StrengthSetModel(int amount, Type type, SetWeight weight) {
        this.amount = amount;
        this.type = type;
        this.weight = weight;
    }

    /** What the amount counts, with the unit it is shown in. */
    public enum Type {
        /**
         * These names must also exist in ActivityType, since ActivityRepository converts an
         * activity's type into this enum by name.
         */
        REPS("reps"),
        SECONDS("sec");

        private final String unit;

        Type(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }
    }
}
