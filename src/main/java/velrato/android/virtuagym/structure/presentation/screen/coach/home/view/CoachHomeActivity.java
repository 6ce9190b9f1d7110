package velrato.android.virtuagym.structure.presentation.screen.coach.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** A coach's home, where a signed-in coach lands. */
public class CoachHomeActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, CoachHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_coach_home);
    }
}
