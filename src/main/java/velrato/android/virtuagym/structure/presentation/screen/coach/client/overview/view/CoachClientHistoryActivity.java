package velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view;

import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The clients the coach looked at last. */
public class CoachClientHistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_client_history);
    }
}
