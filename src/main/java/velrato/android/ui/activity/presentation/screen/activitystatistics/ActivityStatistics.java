/*
 * Reads the activity by local id when the view is created and shows a single text. The text is
 * either a placeholder or the duration, calories and done state filled into one format string. The
 * lookup builds its repositories directly and runs synchronously inside onCreateView.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.repository.ActivityRepository;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * What was logged for the activity: its duration and calories, and whether it is done.
 */
public class ActivityStatistics extends Fragment {

    public static ActivityStatistics newInstance(long activityDefinitionRemoteId, long activityLocalId) {
        Bundle arguments = new Bundle();
        // onCreateView reads the activity back by this key.
        arguments.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        arguments.putLong("extra_activity_local_id", activityLocalId);
        ActivityStatistics fragment = new ActivityStatistics();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new repository is built on each view creation and looks the activity up by its local
        // id.
        ActivityInfo info = new ActivityRepository(new PlanDataSource(), new ActivityDefinitionRepository())
                .find(getArguments().getLong("extra_activity_local_id"));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        TextView text = (TextView) inflater.inflate(R.layout.fragment_activity_tab_text, container, false);
        // A missing activity gets the placeholder. Otherwise the seconds argument is the remainder
        // after whole minutes, so 125 seconds passes 5, and isRecorded picks the done or not-done
        // text.
        text.setText(info == null ? getString(R.string.activity_no_statistics) : getString(R.string.activity_statistics,
                info.activity.duration.getMinutes(), info.activity.duration.getSeconds() % 60, info.getKcal(),
                getString(info.isRecorded() ? R.string.activity_done : R.string.activity_not_done)));
        return text;
    }
}
