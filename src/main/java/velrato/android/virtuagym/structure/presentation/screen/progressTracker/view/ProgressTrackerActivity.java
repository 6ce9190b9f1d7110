/*
 * Builds the intent for the progress screen with two boolean extras, summary and flag; onCreate
 * here only sets the title, and neither extra is read in this class.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The user's progress: the summary, or the tracker itself. */
public class ProgressTrackerActivity extends BaseActivity {
    private static final String EXTRA_SUMMARY = "extra_summary";
    private static final String EXTRA_FLAG = "extra_flag";

    /**
     * Both values are always written, so a receiver finds the caller's false rather than a missing
     * key.
     */
    public static Intent newIntent(Context context, boolean summary, boolean flag) {
        return new Intent(context, ProgressTrackerActivity.class).putExtra(EXTRA_SUMMARY, summary).putExtra(EXTRA_FLAG, flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_progress);
    }
}
