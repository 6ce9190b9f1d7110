/*
 * Builds the intent that opens the detail screen of one activity definition inside a plan
 * instance, and sets the screen's title when it is created.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** One activity definition, in the plan instance it belongs to. */
public class ActivityDetailActivity extends BaseActivity {
    private static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
    private static final String EXTRA_INSTANCE_ID = "extra_instance_id";

    /**
     * Both ids go in as long extras, so a reader must fetch them with getLongExtra under these
     * same keys.
     */
    public static Intent newIntent(Context context, long activityId, long instanceId) {
        return new Intent(context, ActivityDetailActivity.class).putExtra(EXTRA_ACTIVITY_ID, activityId)
                .putExtra(EXTRA_INSTANCE_ID, instanceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is fixed from resources, so it does not depend on the extras.
        setTitle(R.string.title_activity_detail);
    }
}
