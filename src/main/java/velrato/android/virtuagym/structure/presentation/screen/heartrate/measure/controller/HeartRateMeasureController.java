/*
 * Turns a stream of per-second heart-rate readings into running totals for one session. start
 * subscribes to the device, and pause or end unsubscribes, while the counters keep growing across
 * pauses. Each reading adds a second, its beats and its calories, then tells the listener. State
 * guards the order: only IDLE or PAUSED can start, only MEASURING can pause, and ENDED is final.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.controller;

import javax.inject.Inject;

import rx.Subscription;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.library.heartrate.HeartRateDevice;

/**
 * Measures the heart rate during an activity from the device's readings, one a second: the time measured, the
 * average heart rate and the calories burnt (from the heart rate, weight, age and gender). It can be paused and
 * resumed until it ends.
 */
public class HeartRateMeasureController {
    private static final int DEFAULT_AGE = 30;
    private static final float DEFAULT_WEIGHT_KG = 70F;

    public enum State { IDLE, MEASURING, PAUSED, ENDED }

    public interface Listener {
        void onHeartRate(int bpm, int seconds, int kcal);
    }

    private final HeartRateDevice device;
    private Subscription readings;
    private State state = State.IDLE;
    private int seconds;
    private long beats;
    private double kcal;
    public Listener listener;

    @Inject
    public HeartRateMeasureController(HeartRateDevice device) {
        this.device = device;
    }

    public State getState() {
        return state;
    }

    public void start() {
        if (state == State.IDLE || state == State.PAUSED) {
            state = State.MEASURING;
            // After a resume the same seconds, beats and kcal carry on; nothing here resets them.
            readings = device.measure().subscribe(this::onReading);
        }
    }

    public void pause() {
        if (state == State.MEASURING) {
            state = State.PAUSED;
            readings.unsubscribe();
        }
    }

    public void end() {
        // readings is null if start never ran, so ending an untouched session only sets ENDED.
        if (readings != null) {
            readings.unsubscribe();
        }
        state = State.ENDED;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getAverageHeartRate() {
        // Truncated mean of all readings, and 0 before the first one: readings of 100 and 101 give
        // 201 / 2 = 100.
        return seconds == 0 ? 0 : (int) (beats / seconds);
    }

    public int getKcal() {
        return (int) kcal;
    }

    /** The usual estimate, 220 less the age. */
    public static int getMaxHeartRate() {
        return 220 - age();
    }

    private void onReading(int bpm) {
        seconds++;
        beats += bpm;
        // Negative estimates at low rates are clamped to 0, and dividing the per-minute figure by
        // 60 gives one second's worth. A 30-year-old male of 70 kg at 120 bpm gets about 9.70 kcal
        // a minute, so about 0.162 kcal per reading.
        kcal += Math.max(0, kcalPerMinute(bpm)) / 60;
        if (listener != null) {
            listener.onHeartRate(bpm, seconds, getKcal());
        }
    }

    /** Keytel et al. (2005), energy expenditure from the heart rate. */
    private static double kcalPerMinute(int bpm) {
        float weight = UserDetails.getWeightInKg() > 0 ? UserDetails.getWeightInKg() : DEFAULT_WEIGHT_KG;
        if (UserDetails.getGender() == Gender.FEMALE) {
            return (-20.4022 + 0.4472 * bpm - 0.1263 * weight + 0.074 * age()) / 4.184;
        }
        return (-55.0969 + 0.6309 * bpm + 0.1988 * weight + 0.2017 * age()) / 4.184;
    }

    private static int age() {
        return UserDetails.getAge() > 0 ? UserDetails.getAge() : DEFAULT_AGE;
    }
}
