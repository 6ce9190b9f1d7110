/*
 * Turns a plan definition and its workout count into a PlanHeaderItem. The plan duration is
 * rounded and formatted in minutes. For plans with several workouts, a line about workouts per
 * week is appended. An empty equipment value is replaced by a no-equipment string from resources.
 * Both injected fields must be set before createHeaderItem is called.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import android.text.TextUtils;

import velrato.android.common.structure.domain.time.Duration;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.progresstracker.format.DurationFormatter;
import velrato.android.library.base.res.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Maps a plan definition to the header item.
 */
public final class PlanHeaderItemMapper {
    @Inject public ResourceRetriever stringProvider;
    @Inject public DurationFormatter durationFormatter;

    @Inject
    public PlanHeaderItemMapper() {
    }

    public final PlanHeaderItem createHeaderItem(PlanDefinition planDefinition, int workoutCount) {
        Duration duration = new Duration(planDefinition.durationInSeconds, TimeUnit.SECONDS);
        int minutes = duration.getMinutes();
        // Durations above 15 minutes are rounded up to a multiple of five minutes
        if (minutes > 15) {
            // For example, 17 minutes has remainder 2 and becomes 17 - 2 + 5 = 20, and 20 stays
            // 20. A duration of 15 minutes or less keeps its original value.
            int remainder = minutes % 5;
            duration =
                new Duration(minutes - remainder + (remainder == 0 ? 0 : 5), TimeUnit.MINUTES);
        }
        String summary = durationFormatter.format(duration, TimeUnit.MINUTES);
        // Only for more than one workout: a newline, the distributed-over text and the
        // workouts-per-week text filled with workoutCount are appended.
        if (workoutCount > 1) {
            summary = summary + String.format("\n%s %s",
                stringProvider.getString(R.string.workout_duration_distributed_over),
                stringProvider.getString(R.string.workouts_per_week, workoutCount));
        }
        // TextUtils.isEmpty is true for null as well as an empty string, so both get the
        // no-equipment text.
        return new PlanHeaderItem(summary, planDefinition.name, planDefinition.difficulty,
            TextUtils.isEmpty(planDefinition.equipment) ? stringProvider.getString(R.string.workouts_no_equipment)
                : planDefinition.equipment, planDefinition.category);
    }
}
