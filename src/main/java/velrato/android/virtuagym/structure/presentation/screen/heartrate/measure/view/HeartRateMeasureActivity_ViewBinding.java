/*
 * Wires the heart-rate measuring screen's views into fields of a HeartRateMeasureActivity, sends
 * clicks on four of them to the activity's handler methods, and undoes all of it on unbind. The
 * constructor looks each view up under the source view by resource id. Each required lookup throws
 * an exception whose text names the field, and the method if there is one, that the view was meant
 * for, so a layout that lacks any of these ids stops binding at that point. The four clickable
 * views are also kept in this object's own fields, so unbind can remove their listeners after the
 * activity's fields have been cleared. unbind may be called once; a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;

import io.intercom.android.sdk.R;

public class HeartRateMeasureActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The first unbind sets it to null, which is how a repeated call is
   * detected.
   */
  private HeartRateMeasureActivity target;

  /**
   * Kept apart from the activity's own field so that unbind can still remove this view's click
   * listener after that field is nulled.
   */
  private View activityContainerView;

  /**
   * Same role as activityContainerView, for the start/pause button.
   */
  private View startPauseButtonView;

  private View resumeButtonView;

  private View endButtonView;

  @UiThread
  public HeartRateMeasureActivity_ViewBinding(final HeartRateMeasureActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mTimer = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.timer, "field 'mTimer'", TextView.class);
    target.mCalories = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.calories, "field 'mCalories'", TextView.class);
    target.mActivityThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mActivityThumbnail'", ImageView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'mActivityTitle'", TextView.class);
    target.mActivitySubtitle = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.subtitle, "field 'mActivitySubtitle'", TextView.class);
    target.mMeasuringInfoContiner = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.measuring_info_container, "field 'mMeasuringInfoContiner'");
    // The activity container is stored as a plain View and also made clickable, so its description
    // string names both bindings for the error raised when the id is missing.
    view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.activity_container, "field 'mActivityContainer' and method 'onActivityClicked'");
    target.mActivityContainer = view;
    activityContainerView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has moved
    // past the current one. The gate is shared by all such listeners, so a rapid double tap
    // reaches onActivityClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClicked();
      }
    });
    target.mChevron = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.chevron, "field 'mChevron'");
    target.mSingleButtonContainer = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_single_button_container, "field 'mSingleButtonContainer'");
    target.mDoubleButtonContainer = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_double_button_container, "field 'mDoubleButtonContainer'");
    view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_start_pause, "field 'mStartPauseButton' and method 'onStartPauseClicked'");
    // castView checks that the found view is a BrandAwareRaisedButton and throws with the field
    // name if it is not. The uncast view is the one that gets the listener and is kept for unbind.
    target.mStartPauseButton = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_start_pause, "field 'mStartPauseButton'", BrandAwareRaisedButton.class);
    startPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_resume, "field 'mResumeButton' and method 'onResumeClicked'");
    target.mResumeButton = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_resume, "field 'mResumeButton'", BrandAwareRaisedButton.class);
    resumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumeClicked();
      }
    });
    view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_end, "field 'mEndButton' and method 'onEndClicked'");
    target.mEndButton = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.button_end, "field 'mEndButton'", BrandAwareRaisedButton.class);
    endButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClicked();
      }
    });
    // This is the last required lookup. If it fails, the four click listeners above are already
    // attached.
    target.mHeartRateZoneInfoView = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.heart_rate_info_container, "field 'mHeartRateZoneInfoView'", HeartRateZoneInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateMeasureActivity target = this.target;
    // The first call nulls this.target before doing anything else, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the activity's view fields. Any code that reads them after unbind sees null.
    target.mToolbar = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mTimer = null;
    target.mCalories = null;
    target.mActivityThumbnail = null;
    target.mActivityTitle = null;
    target.mActivitySubtitle = null;
    target.mMeasuringInfoContiner = null;
    target.mActivityContainer = null;
    target.mChevron = null;
    target.mSingleButtonContainer = null;
    target.mDoubleButtonContainer = null;
    target.mStartPauseButton = null;
    target.mResumeButton = null;
    target.mEndButton = null;
    target.mHeartRateZoneInfoView = null;

    // Listeners are removed from the retained views so that they no longer call into the activity.
    // All four fields are non-null here because the constructor sets each of them before it
    // returns.
    activityContainerView.setOnClickListener(null);
    activityContainerView = null;
    startPauseButtonView.setOnClickListener(null);
    startPauseButtonView = null;
    resumeButtonView.setOnClickListener(null);
    resumeButtonView = null;
    endButtonView.setOnClickListener(null);
    endButtonView = null;
  }
}
