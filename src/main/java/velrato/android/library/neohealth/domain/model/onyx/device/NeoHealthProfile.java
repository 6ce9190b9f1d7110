/*
 * Onyx scale device that keeps the user's activity level in prefs and talks to the scale through
 * the repository passed to each call. sendProfile packs gender, age, height and the stored level
 * into a SCALE_PROFILE packet. measure sends MEASURE and turns the answer into a
 * NeoHealthMeasurement. It posts that measurement to NeoHealthRepository and then returns it.
 */
package velrato.android.library.neohealth.domain.model.onyx.device;

import javax.inject.Inject;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;

/**
 * The Onyx scale, with the user's profile on it: the scale reckons body composition from the gender, age and
 * height of the user and their activity level, which is kept here.
 */
public class NeoHealthProfile extends NeoHealthDevice {

    @Inject
    public NeoHealthProfile() {
        super("neohealth.onyx");
    }

    public static ActivityLevel getActivityLevel() {
        // The level is stored as its id. When nothing is stored the default is MODERATE, and
        // fromId also gives MODERATE for an unknown id.
        return ActivityLevel.fromId(prefs().getInt("neohealth.onyx.activity_level", ActivityLevel.MODERATE.getId()));
    }

    public static void setActivityLevel(ActivityLevel level) {
        prefs().setInt("neohealth.onyx.activity_level", level.getId());
    }

    /** Sends the profile to the connected scale, with the activity level kept here. */
    public void sendProfile(NeoHealthRepository repository, Gender gender, int age, int height) {
        // The answer to this write is not read. The activity level goes out as its id, from 1 to
        // 5.
        repository.write(Packet.build(Packet.SCALE_PROFILE, (byte) (gender == Gender.FEMALE ? 1 : 0), (byte) age,
                (byte) height, (byte) getActivityLevel().getId()));
    }

    /**
     * Weighs whoever stands on the connected scale, and tells the screens of it: the measurement, or null when
     * nobody stands on it or the scale can't be reached.
     */
    public NeoHealthMeasurement measure(NeoHealthRepository repository) {
        byte[] answer = repository.write(Packet.build(Packet.MEASURE));
        if (answer == null || Packet.isRefused(answer)) {
            return null;
        }
        // Both values arrive in tenths: four data bytes reading 725 give 72.5 kg, and the next
        // four give the fat percent the same way.
        NeoHealthMeasurement measurement = new NeoHealthMeasurement(Packet.readInt(answer, 0) / 10f,
                Packet.readInt(answer, 4) / 10f, Timestamp.now());
        NeoHealthRepository.post(measurement);
        return measurement;
    }
}
