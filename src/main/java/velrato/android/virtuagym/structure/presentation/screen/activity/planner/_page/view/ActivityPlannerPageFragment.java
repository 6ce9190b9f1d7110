/*
 * Shows the planner's first page as one text view: the activity definition's name over a line
 * naming the day it is planned for. Two factories fill the fragment's arguments, one for a
 * calendar day and one for a workout plan day. onCreateView reads them back and decides which kind
 * of page it is by whether the calendar day's key is present.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The planner's first page: the activity and the day it is planned for, a day of the calendar or of a workout plan.
 */
public class ActivityPlannerPageFragment extends Fragment {

    /**
     * Only this factory stores the day's millis, and that key alone makes onCreateView show a
     * calendar date.
     */
    public static ActivityPlannerPageFragment newCalendarInstance(long activityDefinitionRemoteId, Timestamp day) {
        Bundle arguments = new Bundle();
        arguments.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        arguments.putLong("extra_for_day_timestamp_in_millis", day.getMillis());
        return newInstance(arguments);
    }

    /**
     * The plan definition's local id and day id are stored without a day timestamp, so the view
     * falls back to the workout day text.
     */
    public static ActivityPlannerPageFragment newWorkoutInstance(long activityDefinitionRemoteId,
            long planDefinitionLocalId, int planDefinitionDayId) {
        Bundle arguments = new Bundle();
        arguments.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        arguments.putLong("extra_plan_definition_local_id", planDefinitionLocalId);
        arguments.putInt("extra_plan_definition_day_id", planDefinitionDayId);
        return newInstance(arguments);
    }

    /**
     * Data goes through setArguments rather than fields, so the framework keeps it when it
     * rebuilds the fragment.
     */
    private static ActivityPlannerPageFragment newInstance(Bundle arguments) {
        ActivityPlannerPageFragment fragment = new ActivityPlannerPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A fresh repository is made on each view creation; when no definition is found, the name
        // line is left out and only the day text is shown.
        ActivityDefinition definition =
                new ActivityDefinitionRepository().find(arguments.getLong("extra_activity_definition_remote_id"));
        // The containsKey test chooses the text: a calendar page formats its day with the default
        // locale's date format, and a workout page passes the plan day id as a number into its
        // string.
        String day = arguments.containsKey("extra_for_day_timestamp_in_millis")
                ? getString(R.string.activity_planned_for, DateFormat.getDateInstance().format(
                        Timestamp.fromMillis(arguments.getLong("extra_for_day_timestamp_in_millis")).toDate()))
                : getString(R.string.activity_planned_for_workout_day, arguments.getInt("extra_plan_definition_day_id"));
        TextView text = (TextView) inflater.inflate(R.layout.fragment_activity_tab_text, container, false);
        // With a definition the text is the name, a line break, then the day line, for example
        // "Squat\n" followed by the planned-for text; without one, it is the day line alone.
        text.setText((definition == null ? "" : definition.name + "\n") + day);
        return text;
    }
}
