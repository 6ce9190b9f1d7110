/*
 * Hosts a ScheduleFragment as the screen's content, passing it the schedule id from the launching
 * Intent, and forwards event clicks from day pages to that fragment. IntentFactory builds that
 * Intent, and when no id is given the fragment receives -1.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day.ScheduleDayFragment;

public final class ScheduleActivity extends BaseActivity implements ScheduleDayFragment.ScheduleDayListener {

    /**
     * Assigned in createFragment. onEventClicked dereferences it, so createFragment must run
     * before any day page reports a click.
     */
    public ScheduleFragment scheduleFragment;
    private static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";
    /**
     * Shared factory instance; the byte argument only selects a public constructor and is
     * otherwise ignored.
     */
    public static final ScheduleActivity.IntentFactory Companion = new ScheduleActivity.IntentFactory((byte) 0);

    public static final String getExtraScheduleId() {
        return EXTRA_SCHEDULE_ID;
    }

    @Override
    protected final Fragment createFragment() {
        ScheduleFragment.Companion companion = ScheduleFragment.Companion;
        // -1 stands for no schedule id, which is what an Intent built without one yields.
        this.scheduleFragment = companion.newInstance(this.getIntent().getLongExtra(EXTRA_SCHEDULE_ID, -1L));
        this.scheduleFragment.useBaseToolbar = true;
        return (Fragment) this.scheduleFragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected final void onInitContent() {
        this.showFragment();
    }

    @Override
    public final void onEventClicked(ScheduleEvent item) {
        ScheduleFragment fragment = this.scheduleFragment;
        fragment.onEventClicked(item);
    }

    @Override
    public final void finish() {
        super.finish();
        // Applied after super.finish so that closing uses these slide animations instead of the
        // default ones.
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    public static final class IntentFactory {

        private IntentFactory() {
        }

        public IntentFactory(byte marker) {
            this();
        }

        public static Intent createIntent(Context context, Long scheduleId) {
            Intent intent = new Intent(context, ScheduleActivity.class);
            // A null id adds no extra, so createFragment later reads the default of -1.
            if (scheduleId != null) {
                long id = ((Number) scheduleId).longValue();
                ScheduleActivity.IntentFactory companion = ScheduleActivity.Companion;
                intent.putExtra(ScheduleActivity.getExtraScheduleId(), id);
            }

            return intent;
        }
    }
}
