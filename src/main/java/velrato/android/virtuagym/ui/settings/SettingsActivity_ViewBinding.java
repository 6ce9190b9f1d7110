/*
 * Wires the settings screen to its layout: the constructor looks up each view by id and stores it
 * in the activity's field. For clickable rows it also attaches a debouncing listener that calls
 * the matching activity method. Views that carry a listener are kept in this object's own fields,
 * because unbind must reach them to remove the listeners after the activity's fields are cleared.
 * The binding holds the activity in target from construction until unbind, and unbind may run only
 * once.
 */
package velrato.android.virtuagym.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Binds SettingsActivity's view fields and click handlers to its layout, and undoes that in unbind.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a second call.
   */
  private SettingsActivity target;
  /**
   * Each of these View fields holds a view with a click listener, so that unbind can detach it;
   * views bound only to a field need no such reference.
   */
  private View notificationsHolderView;
  private View profileCircleImageView;
  private View settingsCheckboxAudioMotivationView;
  private View settingsCheckboxAudioCountdownView;
  private View settingsCheckboxAudioTimerView;
  private View logoutHolderView;
  private View sendFeedbackHolderView;
  private View grantAccessHolderView;
  private View syncHolderView;
  private View settingsTooltipCheckboxView;
  private View countdownHolderView;
  private View betweenSetsHolderView;
  private View betweenExerciseHolderView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With only an activity, the window's decor view is the search root, so any view in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused for each view that has a click method, whether or not it also has a field.
    View view;
    // The toolbar's id comes from the io.intercom.android.sdk R class, so the layout must use that
    // id for its toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, io.intercom.android.sdk.R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field from the description string; a throw part way leaves the earlier fields and
    // listeners in place.
    target.mAccountHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_account, "field 'mAccountHeader'", TextView.class);
    target.mLoginStatus = Utils.findRequiredViewAsType(source, R.id.settings_login_status_value, "field 'mLoginStatus'", TextView.class);
    target.mLoginEmail = Utils.findRequiredViewAsType(source, R.id.settings_login_email_value, "field 'mLoginEmail'", TextView.class);
    target.mSyncLabel = Utils.findRequiredViewAsType(source, R.id.settings_label_sync, "field 'mSyncLabel'", TextView.class);
    // For a view with both a field and a method, the lookup and the cast are split so the same
    // view can first be stored and then given a listener.
    view = Utils.findRequiredView(source, R.id.sync_holder, "field 'mSyncHolder' and method 'onSyncClicked'");
    target.mSyncHolder = Utils.castView(view, R.id.sync_holder, "field 'mSyncHolder'", LinearLayout.class);
    syncHolderView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable step has run,
    // so a quick double tap calls onSyncClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClicked();
      }
    });
    target.mSyncValue = Utils.findRequiredViewAsType(source, R.id.settings_sync_value, "field 'mSyncValue'", TextView.class);
    target.mRestBetweenExercises = Utils.findRequiredViewAsType(source, R.id.between_exercises_value, "field 'mRestBetweenExercises'", TextView.class);
    target.mRestBetweenSets = Utils.findRequiredViewAsType(source, R.id.between_sets_value, "field 'mRestBetweenSets'", TextView.class);
    target.mCountdownAtStart = Utils.findRequiredViewAsType(source, R.id.at_start_value, "field 'mCountdownAtStart'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.settings_version_value, "field 'mVersion'", TextView.class);
    target.mAudioHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_audio, "field 'mAudioHeader'", TextView.class);
    target.mRestPeriodHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_rest_period, "field 'mRestPeriodHeader'", TextView.class);
    target.mTooltipHeader = Utils.findRequiredViewAsType(source, R.id.tooltip_header, "field 'mTooltipHeader'", TextView.class);
    target.mAboutHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_about, "field 'mAboutHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_circle_image, "field 'mProfileCircleImage' and method 'onClickedProfile'");
    target.mProfileCircleImage = Utils.castView(view, R.id.profile_circle_image, "field 'mProfileCircleImage'", ImageView.class);
    profileCircleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedProfile();
      }
    });
    // The notification image is display-only, so it gets a field but no listener and no entry for
    // unbind.
    target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'mNotificationImage'", ImageView.class);
    // A checkbox has already toggled its checked state when its click listener runs, so
    // onClickedCountdown sees the new value.
    view = Utils.findRequiredView(source, R.id.settings_checkbox_audio_countdown, "field 'mAudioCountdownCheckBox' and method 'onClickedCountdown'");
    target.mAudioCountdownCheckBox = Utils.castView(view, R.id.settings_checkbox_audio_countdown, "field 'mAudioCountdownCheckBox'", BrandAwareCheckBox.class);
    settingsCheckboxAudioCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to CheckBox for the handler's parameter and throws,
        // naming the method, if it is not one.
        target.onClickedCountdown(Utils.castParam(p0, "doClick", 0, "onClickedCountdown", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_checkbox_audio_motivation, "field 'mAudioMotivationCheckbox' and method 'onClickedSoundMotivation'");
    target.mAudioMotivationCheckbox = Utils.castView(view, R.id.settings_checkbox_audio_motivation, "field 'mAudioMotivationCheckbox'", BrandAwareCheckBox.class);
    settingsCheckboxAudioMotivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSoundMotivation(Utils.castParam(p0, "doClick", 0, "onClickedSoundMotivation", 0, CheckBox.class));
      }
    });
    // Same pattern as the countdown checkbox: the field gets the checkbox and the handler receives
    // it again, cast, as its argument.
    view = Utils.findRequiredView(source, R.id.settings_checkbox_audio_timer, "field 'mAudioTimerCheckBox' and method 'onClickedSoundTimer'");
    target.mAudioTimerCheckBox = Utils.castView(view, R.id.settings_checkbox_audio_timer, "field 'mAudioTimerCheckBox'", BrandAwareCheckBox.class);
    settingsCheckboxAudioTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSoundTimer(Utils.castParam(p0, "doClick", 0, "onClickedSoundTimer", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_tooltip_checkbox, "field 'mTooltipCheckbox' and method 'onClickedTooltipCheckbox'");
    target.mTooltipCheckbox = Utils.castView(view, R.id.settings_tooltip_checkbox, "field 'mTooltipCheckbox'", BrandAwareCheckBox.class);
    settingsTooltipCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTooltipCheckbox(Utils.castParam(p0, "doClick", 0, "onClickedTooltipCheckbox", 0, CheckBox.class));
      }
    });
    // Typed as plain View, so the layout may use any view class for this id.
    target.mTooltipHolder = Utils.findRequiredViewAsType(source, R.id.tooltip_reset_holder, "field 'mTooltipHolder'", View.class);
    view = Utils.findRequiredView(source, R.id.send_feedback_holder, "field 'mFeedbackHolder' and method 'onClickedFeedback'");
    target.mFeedbackHolder = Utils.castView(view, R.id.send_feedback_holder, "field 'mFeedbackHolder'", LinearLayout.class);
    sendFeedbackHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeedback();
      }
    });
    // Also a plain View, unlike the LinearLayout rows, so its layout element can be of any type.
    view = Utils.findRequiredView(source, R.id.notifications_holder, "field 'mNotificationHolder' and method 'onClickedNotifications'");
    target.mNotificationHolder = Utils.castView(view, R.id.notifications_holder, "field 'mNotificationHolder'", View.class);
    notificationsHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.grant_access_holder, "field 'mGrantAccessHolder' and method 'onClickedGrantAccess'");
    target.mGrantAccessHolder = Utils.castView(view, R.id.grant_access_holder, "field 'mGrantAccessHolder'", LinearLayout.class);
    grantAccessHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedGrantAccess();
      }
    });
    // The three sound rows are bound as fields only; their clicks go to the checkboxes bound
    // above.
    target.mSoundCountdownHolder = Utils.findRequiredViewAsType(source, R.id.sound_countdown_holder, "field 'mSoundCountdownHolder'", LinearLayout.class);
    target.mSoundMotivationHolder = Utils.findRequiredViewAsType(source, R.id.sound_motivation_holder, "field 'mSoundMotivationHolder'", LinearLayout.class);
    target.mSoundTimerHolder = Utils.findRequiredViewAsType(source, R.id.sound_timer_holder, "field 'mSoundTimerHolder'", LinearLayout.class);
    // The three rest-period rows share showEditDialog and pass it the clicked view, which is how
    // the handler tells the rows apart.
    view = Utils.findRequiredView(source, R.id.countdown_holder, "field 'mCountdownHolder' and method 'showEditDialog'");
    target.mCountdownHolder = Utils.castView(view, R.id.countdown_holder, "field 'mCountdownHolder'", LinearLayout.class);
    countdownHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view this listener was set on, the countdown row here.
        target.showEditDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.between_sets_holder, "field 'mBetweenSetsHolder' and method 'showEditDialog'");
    target.mBetweenSetsHolder = Utils.castView(view, R.id.between_sets_holder, "field 'mBetweenSetsHolder'", LinearLayout.class);
    betweenSetsHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.between_exercise_holder, "field 'mBetweenExerciseHolder' and method 'showEditDialog'");
    target.mBetweenExerciseHolder = Utils.castView(view, R.id.between_exercise_holder, "field 'mBetweenExerciseHolder'", LinearLayout.class);
    betweenExerciseHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditDialog(p0);
      }
    });
    // The four dividers are field-only as well, so unbind just nulls them.
    target.mAudioCountdownDivider = Utils.findRequiredViewAsType(source, R.id.audio_countdown_divider, "field 'mAudioCountdownDivider'", LinearLayout.class);
    target.mAudioTimerDivider = Utils.findRequiredViewAsType(source, R.id.audio_timer_divider, "field 'mAudioTimerDivider'", LinearLayout.class);
    target.mCountdownDivider = Utils.findRequiredViewAsType(source, R.id.countdown_divider, "field 'mCountdownDivider'", LinearLayout.class);
    target.mBetweenSetsDivider = Utils.findRequiredViewAsType(source, R.id.between_sets_divider, "field 'mBetweenSetsDivider'", LinearLayout.class);
    // Logout has no field; the view is found only to attach onClickedLogout and to keep it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.logout_holder, "method 'onClickedLogout'");
    logoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call throws, since the views and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a throw during clearing leaves the binding
    // marked as used.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity lives on;
    // touching them afterwards gives a NullPointerException.
    target.mToolbar = null;
    target.mAccountHeader = null;
    target.mLoginStatus = null;
    target.mLoginEmail = null;
    target.mSyncLabel = null;
    target.mSyncHolder = null;
    target.mSyncValue = null;
    target.mRestBetweenExercises = null;
    target.mRestBetweenSets = null;
    target.mCountdownAtStart = null;
    target.mVersion = null;
    target.mAudioHeader = null;
    target.mRestPeriodHeader = null;
    target.mTooltipHeader = null;
    target.mAboutHeader = null;
    target.mProfileCircleImage = null;
    target.mNotificationImage = null;
    target.mAudioCountdownCheckBox = null;
    target.mAudioMotivationCheckbox = null;
    target.mAudioTimerCheckBox = null;
    target.mTooltipCheckbox = null;
    target.mTooltipHolder = null;
    target.mFeedbackHolder = null;
    target.mNotificationHolder = null;
    target.mGrantAccessHolder = null;
    target.mSoundCountdownHolder = null;
    target.mSoundMotivationHolder = null;
    target.mSoundTimerHolder = null;
    target.mCountdownHolder = null;
    target.mBetweenSetsHolder = null;
    target.mBetweenExerciseHolder = null;
    target.mAudioCountdownDivider = null;
    target.mAudioTimerDivider = null;
    target.mCountdownDivider = null;
    target.mBetweenSetsDivider = null;

    // Each listener is an anonymous class holding the activity, so removing it drops the view's
    // reference back to the activity; the field here is nulled after.
    notificationsHolderView.setOnClickListener(null);
    notificationsHolderView = null;
    profileCircleImageView.setOnClickListener(null);
    profileCircleImageView = null;
    settingsCheckboxAudioMotivationView.setOnClickListener(null);
    settingsCheckboxAudioMotivationView = null;
    settingsCheckboxAudioCountdownView.setOnClickListener(null);
    settingsCheckboxAudioCountdownView = null;
    settingsCheckboxAudioTimerView.setOnClickListener(null);
    settingsCheckboxAudioTimerView = null;
    logoutHolderView.setOnClickListener(null);
    logoutHolderView = null;
    sendFeedbackHolderView.setOnClickListener(null);
    sendFeedbackHolderView = null;
    grantAccessHolderView.setOnClickListener(null);
    grantAccessHolderView = null;
    syncHolderView.setOnClickListener(null);
    syncHolderView = null;
    settingsTooltipCheckboxView.setOnClickListener(null);
    settingsTooltipCheckboxView = null;
    countdownHolderView.setOnClickListener(null);
    countdownHolderView = null;
    betweenSetsHolderView.setOnClickListener(null);
    betweenSetsHolderView = null;
    // Every listener view set in the constructor is detached here; adding a bound click means
    // adding a line in both places.
    betweenExerciseHolderView.setOnClickListener(null);
    betweenExerciseHolderView = null;
  }
}
