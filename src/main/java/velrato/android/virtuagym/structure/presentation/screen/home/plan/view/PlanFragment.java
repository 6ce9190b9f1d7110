/*
 * Builds the plan tab as one flat list each time the fragment resumes. The list holds a heading
 * and today's activities, gathered from every plan with a row in the activity table today, then a
 * heading and the workout plans, then a heading and the activity definitions. labels and actions
 * grow in step through add, so a row's position indexes both lists. rows is made in onCreateView
 * and filled in onResume.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.db.plan.SyncedData;
import velrato.android.common.structure.domain.db.plan.WorkoutRepository;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * The plan tab of home, from the synced data: today's activities (those of the workout plans the calendar holds for
 * today; a tap plays them from there), the workout plans (a tap opens one) and the activity definitions (a tap plans
 * one for today).
 */
public class PlanFragment extends Fragment implements BottomNavigationItem.OnTabSelectedListener {
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public PlanDataSource planDataSource;
    @Inject
    public WorkoutRepository workoutRepository;
    private ListView rows;
    private final List<String> labels = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Injector.getComponent(getActivity()).inject(this);
        rows = new ListView(getContext());
        // Headings are clickable too; add gives them a no-op, so this lookup never meets null.
        rows.setOnItemClickListener((parent, view, position, id) -> actions.get(position).run());
        return rows;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are rebuilt from scratch on each resume, so returning to the tab never
        // duplicates rows.
        labels.clear();
        actions.clear();
        Timestamp today = Timestamp.now();
        List<ActivityItem> activities = new ArrayList<>();
        // Today's bounds are the start and end of the day in milliseconds, both inclusive.
        // DISTINCT keeps a plan with several activities today from being loaded twice, and
        // try-with-resources closes the cursor.
        try (Cursor plans = Virtuagym.databaseHelper.getReadableDatabase().rawQuery(
                "SELECT DISTINCT plan_id FROM activity WHERE timestamp>=? AND timestamp<=? AND deleted=0",
                new String[] {String.valueOf(today.getStartOfDay().getMillis()),
                        String.valueOf(today.endOfDay().getMillis())})) {
            while (plans.moveToNext()) {
                // Waits synchronously for each plan's items on the thread running onResume.
                activities.addAll(workoutRepository.getActivityItems(plans.getLong(0)).toBlocking().value());
            }
        }
        add(getString(R.string.plan_today), null);
        for (int i = 0; i < activities.size(); i++) {
            // Copied into an effectively final local for the lambda. It indexes activities, not
            // list rows: with two items, the second sits on row 2 but opens the player at 1.
            int position = i;
            add(activities.get(i).getTitle(), () -> navigator.openPlayer(activities, position));
        }
        add(getString(R.string.title_workout_overview), null);
        for (JSONObject plan : planDataSource.plans()) {
            // today is captured once per resume, so a row tapped after midnight still uses the day
            // the list was built.
            add(plan.optString("name"), () -> navigator.openWorkoutDetail(plan.optLong("id"), today));
        }
        add(getString(R.string.plan_activities), null);
        for (JSONObject definition : SyncedData.items("activity_definitions", "my_activity_definitions")) {
            add(definition.optString("name"), () -> navigator.openPlanner(definition.optLong("id"), today));
        }
        rows.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
    }

    /** A row; a heading has no action. */
    private void add(String label, Runnable action) {
        labels.add(label);
        actions.add(action != null ? action : () -> { });
    }
}
