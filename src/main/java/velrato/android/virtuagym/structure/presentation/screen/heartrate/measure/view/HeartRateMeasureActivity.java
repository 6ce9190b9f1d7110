/*
 * Screen for one heart-rate session of an activity from the player, found by its local id. Button
 * taps drive HeartRateMeasureController, and showButtons then redraws the buttons from its state.
 * As the listener, this screen gets onHeartRate on every reading and refreshes the timer, the
 * calories, the two pager pages and the zone view. Ending copies the totals into the ActivityInfo
 * and publishes it when any time was measured, and it always returns the totals as a result.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import butterknife.ButterKnife;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.time.Duration;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.ui.activity.presentation.screen.activity.player.page.ActivityObservable;
import velrato.android.ui.activity.presentation.screen.activity.player.page.presenter.ActivityInfoRetriever;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.controller.HeartRateMeasureController;

/**
 * Measures the heart rate during an activity with the heart-rate device: start, pause, resume and end, with the time,
 * the calories and the zone. Ending writes the average heart rate, the calories and the time into the player's
 * activity, and hands them back with its local id.
 */
public class HeartRateMeasureActivity extends BaseActivity implements HeartRateMeasureController.Listener {
    /**
     * Used both for the incoming local id and as the key of that id in the result intent.
     */
    private static final String EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id";

    @Inject
    public HeartRateMeasureController controller;

    Toolbar mToolbar;
    ViewPager mPager;
    CirclePageIndicator mIndicator;
    TextView mTimer;
    TextView mCalories;
    ImageView mActivityThumbnail;
    TextView mActivityTitle;
    TextView mActivitySubtitle;
    View mMeasuringInfoContiner;
    View mActivityContainer;
    View mChevron;
    View mSingleButtonContainer;
    View mDoubleButtonContainer;
    BrandAwareRaisedButton mStartPauseButton;
    BrandAwareRaisedButton mResumeButton;
    BrandAwareRaisedButton mEndButton;
    HeartRateZoneInfoView mHeartRateZoneInfoView;

    /**
     * Two TextViews made once in onCreate and handed to the pager as its pages: index 0 shows the
     * current bpm and index 1 the average.
     */
    private final TextView[] pages = new TextView[2];

    public static Intent newIntent(Activity activity, long activityLocalId) {
        return new Intent(activity, HeartRateMeasureActivity.class).putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityLocalId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_measure);
        // Binding needs the content view set just above, and injection must finish before
        // controller is touched below.
        ButterKnife.bind(this);
        Injector.activityComponent(this).inject(this);
        setSupportActionBar(mToolbar);
        setupToolbar(mToolbar);
        getSupportActionBar().setTitle(R.string.heart_rate_measure_title);
        // The controller calls back here for every reading while its subscription lasts.
        controller.listener = this;
        for (int page = 0; page < pages.length; page++) {
            pages[page] = new TextView(this);
            pages[page].setGravity(Gravity.CENTER);
            pages[page].setTextSize(32);
        }
        mPager.setAdapter(new ReadingsAdapter());
        mIndicator.setViewPager(mPager);
        // A missing extra gives -1; with no ActivityInfo the title row stays as laid out.
        ActivityInfo activityInfo = ActivityInfoRetriever.get(getIntent().getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1));
        if (activityInfo != null) {
            mActivityTitle.setText(activityInfo.definition.name);
        }
        showButtons();
        // Draws the empty state, 0:00 and zero values; a bpm of 0 leaves the zone view alone.
        onHeartRate(0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Ends the session so the device subscription does not outlive the screen; end only
        // unsubscribes when a subscription exists.
        controller.end();
        super.onDestroy();
    }

    /** The card folds the measuring info away, or out again. */
    public void onActivityClicked() {
        boolean shown = mMeasuringInfoContiner.getVisibility() == View.VISIBLE;
        mMeasuringInfoContiner.setVisibility(shown ? View.GONE : View.VISIBLE);
        // The chevron is turned 180 degrees while the info is shown and back to 0 when it is
        // folded.
        mChevron.setRotation(shown ? 0 : 180);
    }

    public void onStartPauseClicked() {
        // From IDLE or PAUSED this starts. From ENDED, start ignores the tap, but showButtons
        // still runs.
        if (controller.getState() == HeartRateMeasureController.State.MEASURING) {
            controller.pause();
        } else {
            controller.start();
        }
        showButtons();
    }

    public void onResumeClicked() {
        // Same as start from PAUSED: the subscription is renewed and the totals carry on.
        controller.start();
        showButtons();
    }

    public void onEndClicked() {
        // Ended first so that no further reading changes the totals read below.
        controller.end();
        ActivityInfo activityInfo = ActivityInfoRetriever.get(getIntent().getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1));
        // Nothing is written into the activity when no reading arrived, so an unused session
        // leaves its values alone.
        if (activityInfo != null && controller.getSeconds() > 0) {
            activityInfo.heartRate = controller.getAverageHeartRate();
            activityInfo.kcal = controller.getKcal();
            activityInfo.activity.duration = new Duration(controller.getSeconds(), TimeUnit.SECONDS);
            ActivityObservable.publish(activityInfo);
        }
        // The result is set in every case, with zeros when nothing was measured and -1 as the id
        // when the extra was missing.
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_ACTIVITY_LOCAL_ID, getIntent().getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1))
                .putExtra("extra_average_heart_rate", controller.getAverageHeartRate())
                .putExtra("extra_kcal", controller.getKcal())
                .putExtra("extra_duration_seconds", controller.getSeconds()));
        finish();
    }

    /** Measuring: pause. Not started: start. Paused: resume or end. */
    private void showButtons() {
        // Only PAUSED shows the resume and end pair. IDLE, MEASURING and ENDED show the single
        // button, which reads pause only while measuring.
        boolean paused = controller.getState() == HeartRateMeasureController.State.PAUSED;
        mSingleButtonContainer.setVisibility(paused ? View.GONE : View.VISIBLE);
        mDoubleButtonContainer.setVisibility(paused ? View.VISIBLE : View.GONE);
        mStartPauseButton.setText(controller.getState() == HeartRateMeasureController.State.MEASURING
                ? R.string.heart_rate_pause : R.string.heart_rate_start);
    }

    @Override
    public void onHeartRate(int bpm, int seconds, int kcal) {
        // Minutes and zero-padded seconds, with English digits: 125 seconds shows as 2:05 and 3600
        // as 60:00.
        mTimer.setText(String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60));
        mCalories.setText(getString(R.string.heart_rate_kcal, kcal));
        pages[0].setText(getString(R.string.heart_rate_bpm, bpm));
        // The average comes from the controller rather than from the arguments, so it already
        // includes this reading.
        pages[1].setText(getString(R.string.heart_rate_average_bpm, controller.getAverageHeartRate()));
        // A zero bpm, as in the empty state, leaves the zone view unchanged.
        if (bpm > 0) {
            mHeartRateZoneInfoView.showHeartRate(bpm, HeartRateMeasureController.getMaxHeartRate());
        }
    }

    /** The heart rate now, and its average so far. */
    private final class ReadingsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Hands out the one TextView kept for each position instead of making a new one;
            // destroyItem takes it out of the container again.
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }
    }
}
