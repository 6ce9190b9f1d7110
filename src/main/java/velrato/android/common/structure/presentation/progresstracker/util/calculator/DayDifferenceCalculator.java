/*
 * Subtracts the two timestamps' day ids, so day ids 100 and 103 give 3 whatever the time of day.
 */
package velrato.android.common.structure.presentation.progresstracker.util.calculator;

import javax.inject.Inject;

import velrato.android.common.structure.data.time.Timestamp;

/**
 * The number of calendar days from one moment to another (negative when the second is earlier).
 */
public class DayDifferenceCalculator {

    @Inject
    public DayDifferenceCalculator() {
    }

    public int calculate(Timestamp from, Timestamp to) {
        return to.getDayId() - from.getDayId();
    }
}
