/*
 * Builds its intent with the day's millis and an auto-open flag, and on creation only sets the
 * title on top of BaseActivity's setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The calendar of planned activities around a day. */
public class ActivityCalendarActivity extends BaseActivity {
    private static final String EXTRA_DAY = "extra_day";
    private static final String EXTRA_AUTO_OPEN_ITEM = "extra_auto_open_item";

    public static Intent newIntent(Context context, Timestamp day, boolean hasAutoOpenItem) {
        // Both extras are always set, e.g. hasAutoOpenItem false still puts extra_auto_open_item
        // as false.
        return new Intent(context, ActivityCalendarActivity.class).putExtra(EXTRA_DAY, day.getMillis())
                .putExtra(EXTRA_AUTO_OPEN_ITEM, hasAutoOpenItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_calendar);
    }
}
