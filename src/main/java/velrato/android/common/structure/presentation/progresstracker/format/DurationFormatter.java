/*
 * Chooses one of three format strings from the duration's whole minutes and the smallest unit
 * asked for, and fills the chosen string through ResourceRetriever.
 */
package velrato.android.common.structure.presentation.progresstracker.format;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import velrato.android.common.structure.domain.time.Duration;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.library.base.res.R;

/**
 * Writes a duration in hours and minutes, or in minutes and seconds when seconds are the smallest unit asked for.
 */
public class DurationFormatter {
    private final ResourceRetriever resourceRetriever;

    @Inject
    public DurationFormatter(ResourceRetriever resourceRetriever) {
        this.resourceRetriever = resourceRetriever;
    }

    public String format(Duration duration, TimeUnit smallestUnit) {
        int minutes = duration.getMinutes();
        if (smallestUnit == TimeUnit.SECONDS) {
            // Here minutes are not split into hours, so 75 stays 75. The seconds argument is
            // getSeconds() % 60, which is below 60 for a non-negative value.
            return resourceRetriever.getString(R.string.duration_minutes_seconds, minutes, duration.getSeconds() % 60);
        }
        // Any unit other than SECONDS takes this path: 135 minutes gives 135 / 60 = 2 hours and
        // 135 % 60 = 15 minutes, while below 60 only minutes are given.
        if (minutes >= 60) {
            return resourceRetriever.getString(R.string.duration_hours_minutes, minutes / 60, minutes % 60);
        }
        return resourceRetriever.getString(R.string.duration_minutes, minutes);
    }
}
