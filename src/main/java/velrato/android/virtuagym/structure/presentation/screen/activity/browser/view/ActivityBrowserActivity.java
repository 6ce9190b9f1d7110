/*
 * Offers two intent factories that carry different extras, either the day's millis or an id with a
 * type, and on creation only sets the title on top of BaseActivity's setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** Browses the activities to add to the plan of a day; the caller waits for its result. */
public class ActivityBrowserActivity extends BaseActivity {
    private static final String EXTRA_DAY = "extra_day";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_TYPE = "extra_type";

    public static Intent newIntent(Context context, Timestamp day) {
        // Only extra_day is set, so a reader of this intent finds no extra_id or extra_type.
        return new Intent(context, ActivityBrowserActivity.class).putExtra(EXTRA_DAY, day.getMillis());
    }

    public static Intent newIntentById(Context context, long id, int type) {
        // Only extra_id (a long) and extra_type (an int) are set, so the long and int getters must
        // be used to read them back.
        return new Intent(context, ActivityBrowserActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_browser);
    }
}
