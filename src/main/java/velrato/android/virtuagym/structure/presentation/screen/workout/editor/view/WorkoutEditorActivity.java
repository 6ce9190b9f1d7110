/*
 * onCreate only runs the base setup and sets the editor title; this class reads no intent extras.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** Edits a workout plan from a day on; the navigator puts the plan and the day under the keys it names. */
public class WorkoutEditorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_workout_editor);
    }
}
