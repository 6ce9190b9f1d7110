/*
 * Serializable weighing record. Weight and fat are stored as given, and the Timestamp is reduced
 * to its milliseconds, so every field is a primitive.
 */
package velrato.android.library.neohealth.domain.model.onyx.measurement;

import java.io.Serializable;

import velrato.android.common.structure.data.time.Timestamp;

/**
 * A weighing on the Onyx scale: the weight in kilograms and the body fat in percent, when it was taken.
 */
public class NeoHealthMeasurement implements Serializable {
    public final float weight;
    public final float fat;
    public final long takenAt;

    public NeoHealthMeasurement(float weight, float fat, Timestamp takenAt) {
        this.weight = weight;
        this.fat = fat;
        this.takenAt = takenAt.getMillis();
    }
}
