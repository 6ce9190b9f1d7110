/*
 * Screen reached through newIntent, which carries no extras, so a context is all it needs.
 * onCreate sets the history title after the base setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The user's past workouts. */
public class WorkoutHistoryActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, WorkoutHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_workout_history);
    }
}
