/*
 * Connects the notification settings activity to its layout. The constructor finds each required
 * view in the given root, casts it into the activity's fields, and wires the toggles and the
 * workout-reminder row to handler methods on the activity. Thirteen check-change listeners and one
 * debounced click listener pass each new state straight to the target. Private fields keep every
 * view that received a listener, so unbind can detach those listeners after it nulls each bound
 * field. unbind may run only once per binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind to release the
 * activity's view references and listeners.
 */
public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A null value marks the binding as
   * already cleared, which is how a second unbind is detected.
   */
  private NotificationSettingsActivity target;

  /**
   * Raw references to the views that get a listener. They are kept only so unbind can remove those
   * listeners, because the activity's typed fields are nulled separately and earlier.
   */
  private View vibrateSwitchView;
  private View scheduleEventCheckBoxView;
  private View likeCheckBoxView;
  private View commentGroupMessageCheckBoxView;
  private View commentBlogCheckBoxView;
  private View commentGroupCommentCheckBoxView;
  private View commentBlogCommentCheckBoxView;
  private View privateMessageCheckBoxView;
  private View newGroupMessageCheckBoxView;
  private View followerCheckBoxView;
  private View profileMessageCheckBoxView;
  private View achievementCheckBoxView;
  private View workoutReminderCheckBoxView;
  /**
   * The workout-reminder holder row has no matching field on the activity. This reference exists
   * only to clear its click listener.
   */
  private View remindersWorkoutHolderView;

  /**
   * Must run on the main thread, with source being the inflated root that holds every id listed
   * here. A missing id makes findRequiredView throw, with the quoted field and method text in its
   * message. A view of the wrong class makes castView or findRequiredViewAsType throw. So layout
   * edits must keep every id and widget type here in step.
   */
  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    this.target = target;

    // The toolbar id is read from the io.intercom.android.sdk R class instead of the app's R. The
    // view found under it must still be a BrandAwareToolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, io.intercom.android.sdk.R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.notifications_switch, "field 'mNotificationSwitch'", BrandAwareSwitch.class);
    // Scratch variable reused for each view that needs both a field and a listener. The view is
    // found once as a plain View, cast into the activity field, kept in the matching private
    // field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.vibrate_switch, "field 'mVibrateSwitch' and method 'onVibrateChecked'");
    target.mVibrateSwitch = Utils.castView(view, R.id.vibrate_switch, "field 'mVibrateSwitch'", BrandAwareSwitch.class);
    vibrateSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // target here is the constructor parameter captured by the anonymous class, not
        // this.target. The handler keeps pointing at the activity even after unbind nulls the
        // field, which is why unbind must also remove the listener.
        target.onVibrateChecked(isChecked);
      }
    });
    target.mPushCheckBoxes = Utils.findRequiredViewAsType(source, R.id.push_checkboxes, "field 'mPushCheckBoxes'", LinearLayout.class);
    target.mScheduleHeader = Utils.findRequiredViewAsType(source, R.id.notification_header_schedule, "field 'mScheduleHeader'", TextView.class);
    // Each checkbox below repeats the vibrate-switch pattern: find the view, cast it to
    // BrandAwareCheckBox, keep the raw view, then forward isChecked to one handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.checkbox_schedule_event, "field 'mCheckBoxScheduleEvent' and method 'onScheduleChecked'");
    target.mCheckBoxScheduleEvent = Utils.castView(view, R.id.checkbox_schedule_event, "field 'mCheckBoxScheduleEvent'", BrandAwareCheckBox.class);
    scheduleEventCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onScheduleChecked(isChecked);
      }
    });
    target.mSocialHeader = Utils.findRequiredViewAsType(source, R.id.notification_header_social, "field 'mSocialHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_like, "field 'mCheckBoxLike' and method 'onLikeChecked'");
    target.mCheckBoxLike = Utils.castView(view, R.id.checkbox_like, "field 'mCheckBoxLike'", BrandAwareCheckBox.class);
    likeCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLikeChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_comments_group_messages, "field 'mCheckBoxCommentGroupMessage' and method 'onCommentGroupMessageChecked'");
    target.mCheckBoxCommentGroupMessage = Utils.castView(view, R.id.checkbox_social_comments_group_messages, "field 'mCheckBoxCommentGroupMessage'", BrandAwareCheckBox.class);
    commentGroupMessageCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCommentGroupMessageChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_comments_blog, "field 'mCheckBoxCommentBlog' and method 'onCommentBlogChecked'");
    target.mCheckBoxCommentBlog = Utils.castView(view, R.id.checkbox_social_comments_blog, "field 'mCheckBoxCommentBlog'", BrandAwareCheckBox.class);
    commentBlogCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCommentBlogChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_comments_group_messages_comment, "field 'mCheckBoxCommentGroupComment' and method 'onCommentGroupCommentChecked'");
    target.mCheckBoxCommentGroupComment = Utils.castView(view, R.id.checkbox_social_comments_group_messages_comment, "field 'mCheckBoxCommentGroupComment'", BrandAwareCheckBox.class);
    commentGroupCommentCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCommentGroupCommentChecked(isChecked);
      }
    });
    // This checkbox forwards to onCommentBlogComment, whose name lacks the Checked suffix its
    // neighbours use. Renaming that activity method means changing this call and the description
    // string above it.
    view = Utils.findRequiredView(source, R.id.checkbox_social_comments_blog_comment, "field 'mCheckBoxCommentBlogComment' and method 'onCommentBlogComment'");
    target.mCheckBoxCommentBlogComment = Utils.castView(view, R.id.checkbox_social_comments_blog_comment, "field 'mCheckBoxCommentBlogComment'", BrandAwareCheckBox.class);
    commentBlogCommentCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCommentBlogComment(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_private_message, "field 'mCheckBoxPrivateMessage' and method 'onPrivateMessageChecked'");
    target.mCheckBoxPrivateMessage = Utils.castView(view, R.id.checkbox_social_private_message, "field 'mCheckBoxPrivateMessage'", BrandAwareCheckBox.class);
    privateMessageCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPrivateMessageChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_new_group_message, "field 'mCheckBoxNewGroupMessage' and method 'onGroupMessageChecked'");
    target.mCheckBoxNewGroupMessage = Utils.castView(view, R.id.checkbox_social_new_group_message, "field 'mCheckBoxNewGroupMessage'", BrandAwareCheckBox.class);
    newGroupMessageCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onGroupMessageChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_follower, "field 'mCheckBoxFollower' and method 'onFollowerChecked'");
    target.mCheckBoxFollower = Utils.castView(view, R.id.checkbox_social_follower, "field 'mCheckBoxFollower'", BrandAwareCheckBox.class);
    followerCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFollowerChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_new_profile_message, "field 'mCheckBoxProfileMessage' and method 'onProfileMessageChecked'");
    target.mCheckBoxProfileMessage = Utils.castView(view, R.id.checkbox_social_new_profile_message, "field 'mCheckBoxProfileMessage'", BrandAwareCheckBox.class);
    profileMessageCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onProfileMessageChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_social_achievement, "field 'mCheckBoxAchievement' and method 'onAchievementChecked'");
    target.mCheckBoxAchievement = Utils.castView(view, R.id.checkbox_social_achievement, "field 'mCheckBoxAchievement'", BrandAwareCheckBox.class);
    achievementCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onAchievementChecked(isChecked);
      }
    });
    // The container, header and time label of the reminder block are plain lookups. Only the
    // checkbox and the holder row in this block take listeners.
    target.mWorkoutReminderContainer = Utils.findRequiredViewAsType(source, R.id.workout_reminder_container, "field 'mWorkoutReminderContainer'", ViewGroup.class);
    target.mRemindersHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_reminders, "field 'mRemindersHeader'", TextView.class);
    target.mReminderWorkout = Utils.findRequiredViewAsType(source, R.id.settings_reminder_workout_value, "field 'mReminderWorkout'", TextView.class);
    // Same find, cast, store and listen sequence as the social checkboxes, but the handler is
    // onCheckedChangedReminderWorkout.
    view = Utils.findRequiredView(source, R.id.settings_checkbox_reminder_workout, "field 'mRemindersWorkoutCheckbox' and method 'onCheckedChangedReminderWorkout'");
    target.mRemindersWorkoutCheckbox = Utils.castView(view, R.id.settings_checkbox_reminder_workout, "field 'mRemindersWorkoutCheckbox'", BrandAwareCheckBox.class);
    workoutReminderCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedReminderWorkout(isChecked);
      }
    });
    // The loader, no-connection text and disabled-notice text get no listeners. This class never
    // changes their visibility.
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
    target.mNoConnection = Utils.findRequiredViewAsType(source, R.id.no_connection, "field 'mNoConnection'", TextView.class);
    target.mNotificationsDisabledText = Utils.findRequiredViewAsType(source, R.id.notifications_disabled_text, "field 'mNotificationsDisabledText'", TextView.class);
    // Looked up only for its click handler, so the view is neither cast nor stored on the
    // activity. The description string therefore names only the method.
    view = Utils.findRequiredView(source, R.id.reminders_workout_holder, "method 'onClickedReminder'");
    remindersWorkoutHolderView = view;
    // ButterKnife's DebouncingOnClickListener disables clicks after one is handled and re-enables
    // them from a task posted to the main thread. A fast double tap therefore calls
    // onClickedReminder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClickedReminder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException before any field writes run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's hold on the view tree. Activity code that
    // reads them after unbind gets null.
    target.mToolbar = null;
    target.mScrollView = null;
    target.mNotificationSwitch = null;
    target.mVibrateSwitch = null;
    target.mPushCheckBoxes = null;
    target.mScheduleHeader = null;
    target.mCheckBoxScheduleEvent = null;
    target.mSocialHeader = null;
    target.mCheckBoxLike = null;
    target.mCheckBoxCommentGroupMessage = null;
    target.mCheckBoxCommentBlog = null;
    target.mCheckBoxCommentGroupComment = null;
    target.mCheckBoxCommentBlogComment = null;
    target.mCheckBoxPrivateMessage = null;
    target.mCheckBoxNewGroupMessage = null;
    target.mCheckBoxFollower = null;
    target.mCheckBoxProfileMessage = null;
    target.mCheckBoxAchievement = null;
    target.mWorkoutReminderContainer = null;
    target.mRemindersHeader = null;
    target.mReminderWorkout = null;
    target.mRemindersWorkoutCheckbox = null;
    target.mLoader = null;
    target.mNoConnection = null;
    target.mNotificationsDisabledText = null;

    ((CompoundButton) vibrateSwitchView).setOnCheckedChangeListener(null);
    vibrateSwitchView = null;
    ((CompoundButton) scheduleEventCheckBoxView).setOnCheckedChangeListener(null);
    scheduleEventCheckBoxView = null;
    ((CompoundButton) likeCheckBoxView).setOnCheckedChangeListener(null);
    likeCheckBoxView = null;
    ((CompoundButton) commentGroupMessageCheckBoxView).setOnCheckedChangeListener(null);
    commentGroupMessageCheckBoxView = null;
    ((CompoundButton) commentBlogCheckBoxView).setOnCheckedChangeListener(null);
    commentBlogCheckBoxView = null;
    ((CompoundButton) commentGroupCommentCheckBoxView).setOnCheckedChangeListener(null);
    commentGroupCommentCheckBoxView = null;
    ((CompoundButton) commentBlogCommentCheckBoxView).setOnCheckedChangeListener(null);
    commentBlogCommentCheckBoxView = null;
    ((CompoundButton) privateMessageCheckBoxView).setOnCheckedChangeListener(null);
    privateMessageCheckBoxView = null;
    ((CompoundButton) newGroupMessageCheckBoxView).setOnCheckedChangeListener(null);
    newGroupMessageCheckBoxView = null;
    ((CompoundButton) followerCheckBoxView).setOnCheckedChangeListener(null);
    followerCheckBoxView = null;
    ((CompoundButton) profileMessageCheckBoxView).setOnCheckedChangeListener(null);
    profileMessageCheckBoxView = null;
    ((CompoundButton) achievementCheckBoxView).setOnCheckedChangeListener(null);
    achievementCheckBoxView = null;
    ((CompoundButton) workoutReminderCheckBoxView).setOnCheckedChangeListener(null);
    workoutReminderCheckBoxView = null;
    // The holder row had only a click listener, so it is cleared with setOnClickListener instead
    // of a check-change listener.
    remindersWorkoutHolderView.setOnClickListener(null);
    remindersWorkoutHolderView = null;
  }
}
