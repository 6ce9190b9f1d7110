/*
 * Looks up the activity's definition by remote id when the view is created and shows its primary
 * muscle groups in one text view, or a placeholder when there are none. The lookup is synchronous
 * and builds its own repository.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The muscle groups an activity trains, one a line.
 */
public class ActivityMuscleGroups extends Fragment {

    public static ActivityMuscleGroups newInstance(long activityDefinitionRemoteId) {
        Bundle arguments = new Bundle();
        // The only argument; onCreateView reads it back under the same key.
        arguments.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        ActivityMuscleGroups fragment = new ActivityMuscleGroups();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new repository is built on each view creation and finds the definition by remote id.
        ActivityDefinition definition =
                new ActivityDefinitionRepository().find(getArguments().getLong("extra_activity_definition_remote_id"));
        TextView text = (TextView) inflater.inflate(R.layout.fragment_activity_tab_text, container, false);
        // A missing definition and an empty list both give the placeholder; otherwise the names
        // are joined one a line, so ["Chest", "Triceps"] shows as "Chest\nTriceps".
        text.setText(definition == null || definition.primaryMuscleGroups.isEmpty()
                ? getString(R.string.activity_no_muscle_groups) : TextUtils.join("\n", definition.primaryMuscleGroups));
        return text;
    }
}
