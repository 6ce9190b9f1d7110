/*
 * onCreate binds the views, injects the presenter, sets up the toolbar and the master switch, then
 * starts the presenter, which calls back the setters and the show and hide methods here. Each
 * toggle handler forwards its control's new state under one key to the presenter. Back goes
 * through the presenter's onClose instead of finishing directly, so changes are saved before
 * finishScreen ends the activity. onDestroy stops the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Locale;

import javax.inject.Inject;

import butterknife.ButterKnife;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;

/**
 * Notification settings: the master push switch, vibrate, the schedule and social checkboxes, and the daily
 * workout reminder with its time.
 */
public class NotificationSettingsActivity extends BaseActivity implements NotificationSettingsView {
    /**
     * The views the presenter drives; they must be assigned by the ButterKnife.bind call in
     * onCreate before any callback below runs.
     */
    BrandAwareToolbar mToolbar;
    ScrollView mScrollView;
    BrandAwareSwitch mNotificationSwitch;
    BrandAwareSwitch mVibrateSwitch;
    LinearLayout mPushCheckBoxes;
    TextView mScheduleHeader;
    BrandAwareCheckBox mCheckBoxScheduleEvent;
    TextView mSocialHeader;
    BrandAwareCheckBox mCheckBoxLike;
    BrandAwareCheckBox mCheckBoxCommentGroupMessage;
    BrandAwareCheckBox mCheckBoxCommentBlog;
    BrandAwareCheckBox mCheckBoxCommentGroupComment;
    BrandAwareCheckBox mCheckBoxCommentBlogComment;
    BrandAwareCheckBox mCheckBoxPrivateMessage;
    BrandAwareCheckBox mCheckBoxNewGroupMessage;
    BrandAwareCheckBox mCheckBoxFollower;
    BrandAwareCheckBox mCheckBoxProfileMessage;
    BrandAwareCheckBox mCheckBoxAchievement;
    ViewGroup mWorkoutReminderContainer;
    TextView mRemindersHeader;
    TextView mReminderWorkout;
    BrandAwareCheckBox mRemindersWorkoutCheckbox;
    BrandAwareLoader mLoader;
    TextView mNoConnection;
    TextView mNotificationsDisabledText;

    @Inject NotificationSettingsPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        // Binding comes first because the listener setup and the presenter's first callbacks
        // dereference these views.
        ButterKnife.bind(this);
        Injector.getActivityComponent(this).inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.settings_label_notifications);
        displayBackArrow(mToolbar);
        // Registered before onStart, so the setChecked in showPushSettings can fire it; that call
        // carries the stored value, which the presenter ignores as unchanged.
        mNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning push off only hides the per-type checkboxes; their stored values are
                // kept and sent unchanged.
                mPushCheckBoxes.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                presenter.onChecked(NotificationSettingsPresenter.PUSH, isChecked);
            }
        });
        // Started last, when views, injection and the switch listener are all in place.
        presenter.onStart(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the base teardown so no load or save result arrives at a
        // destroyed activity.
        presenter.onStop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super: the presenter decides when finishScreen ends the activity,
        // after any save succeeds or fails.
        presenter.onClose();
    }

    /**
     * Each handler below passes one control's new state under its key; the presenter drops it when
     * it is unchanged or when nothing was loaded.
     */
    void onVibrateChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.VIBRATE, checked);
    }

    void onScheduleChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.SCHEDULE_EVENT, checked);
    }

    void onLikeChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.LIKE, checked);
    }

    void onCommentGroupMessageChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.COMMENT_GROUP_MESSAGE, checked);
    }

    void onCommentBlogChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.COMMENT_BLOG, checked);
    }

    void onCommentGroupCommentChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.COMMENT_GROUP_COMMENT, checked);
    }

    void onCommentBlogComment(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.COMMENT_BLOG_COMMENT, checked);
    }

    void onPrivateMessageChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.PRIVATE_MESSAGE, checked);
    }

    void onGroupMessageChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.NEW_GROUP_MESSAGE, checked);
    }

    void onFollowerChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.FOLLOWER, checked);
    }

    void onProfileMessageChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.PROFILE_MESSAGE, checked);
    }

    void onAchievementChecked(boolean checked) {
        presenter.onChecked(NotificationSettingsPresenter.ACHIEVEMENT, checked);
    }

    void onCheckedChangedReminderWorkout(boolean checked) {
        // The time label is enabled along with the checkbox, and the choice is stored on the
        // device at once rather than at close.
        mReminderWorkout.setEnabled(checked);
        presenter.onWorkoutReminderChecked(checked);
    }

    void onClickedReminder() {
        // The dialog opens at the stored time in 24-hour mode; the chosen time goes to the
        // presenter, which stores it and updates the label.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                presenter.onReminderTimeSet(hourOfDay, minute);
            }
        }, presenter.getReminderHours(), presenter.getReminderMinutes(), true).show();
    }

    /**
     * These setters change controls in code, so any checked listener attached to those controls
     * runs as well.
     */
    @Override public void setVibrateChecked(boolean vibrateChecked) { mVibrateSwitch.setChecked(vibrateChecked); }
    @Override public void setScheduleEventChecked(boolean checked) { mCheckBoxScheduleEvent.setChecked(checked); }
    @Override public void setLikeChecked(boolean checked) { mCheckBoxLike.setChecked(checked); }
    @Override public void setCommentGroupMessageChecked(boolean checked) { mCheckBoxCommentGroupMessage.setChecked(checked); }
    @Override public void setCommentBlogChecked(boolean checked) { mCheckBoxCommentBlog.setChecked(checked); }
    @Override public void setCommentGroupCommentChecked(boolean checked) { mCheckBoxCommentGroupComment.setChecked(checked); }
    @Override public void setCommentBlogCommentChecked(boolean checked) { mCheckBoxCommentBlogComment.setChecked(checked); }
    @Override public void setPrivateMessageChecked(boolean checked) { mCheckBoxPrivateMessage.setChecked(checked); }
    @Override public void setNewGroupMessageChecked(boolean checked) { mCheckBoxNewGroupMessage.setChecked(checked); }
    @Override public void setFollowerChecked(boolean checked) { mCheckBoxFollower.setChecked(checked); }
    @Override public void setProfileMessageChecked(boolean checked) { mCheckBoxProfileMessage.setChecked(checked); }
    @Override public void setAchievementChecked(boolean checked) { mCheckBoxAchievement.setChecked(checked); }
    @Override public void setWorkoutReminderChecked(boolean checked) { mRemindersWorkoutCheckbox.setChecked(checked); }

    @Override
    public void setReminderTime(int hours, int minutes) {
        // Two-digit fields with English digits: hours 9 and minutes 5 show as 09:05.
        mReminderWorkout.setText(String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes));
    }

    @Override
    public void showLoadError() {
        // A failed load only shows a toast; the screen stays open with the toggles unloaded.
        Toast.makeText(this, R.string.notification_settings_load_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(this, R.string.notification_settings_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The text is the error's message from the failed save.
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * The loader is the only busy indicator; the presenter shows it around the load and the save.
     */
    @Override public void showLoader() { mLoader.setVisibility(View.VISIBLE); }
    @Override public void hideLoader() { mLoader.setVisibility(View.GONE); }
    @Override public void showNoConnection() { mNoConnection.setVisibility(View.VISIBLE); }
    @Override public void hideNoConnection() { mNoConnection.setVisibility(View.GONE); }
    /**
     * Shown when the system blocks the app's notifications, whatever the backend's push flag says.
     */
    @Override public void showNotificationsDisabled() { mNotificationsDisabledText.setVisibility(View.VISIBLE); }
    @Override public void hideNotificationsDisabled() { mNotificationsDisabledText.setVisibility(View.GONE); }

    @Override
    public void showPushSettings() {
        // Reads PUSH through the presenter, so settings must be stored first. Visibility is also
        // set here because a CompoundButton calls its listener only when the checked state
        // changes, so a stored value equal to the current one would otherwise leave the panel as
        // it was.
        mNotificationSwitch.setChecked(presenter.isChecked(NotificationSettingsPresenter.PUSH));
        mNotificationSwitch.setVisibility(View.VISIBLE);
        mPushCheckBoxes.setVisibility(mNotificationSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSocialSettings() {
        setSocialVisibility(View.VISIBLE);
    }

    @Override
    public void hideSocialSettings() {
        setSocialVisibility(View.GONE);
    }

    private void setSocialVisibility(int visibility) {
        // The social header and all ten social checkboxes always change together.
        for (View view : new View[]{mSocialHeader, mCheckBoxLike, mCheckBoxCommentGroupMessage, mCheckBoxCommentBlog,
                mCheckBoxCommentGroupComment, mCheckBoxCommentBlogComment, mCheckBoxPrivateMessage,
                mCheckBoxNewGroupMessage, mCheckBoxFollower, mCheckBoxProfileMessage, mCheckBoxAchievement}) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void showReminderSettings() {
        mRemindersHeader.setVisibility(View.VISIBLE);
        mRemindersWorkoutCheckbox.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReminderSettings() {
        // Hiding also removes the reminder time container, while showing leaves it to
        // showWorkoutReminder; the presenter calls both when the feature is on.
        mRemindersHeader.setVisibility(View.GONE);
        mRemindersWorkoutCheckbox.setVisibility(View.GONE);
        mWorkoutReminderContainer.setVisibility(View.GONE);
    }

    @Override
    public void showWorkoutReminder() {
        mWorkoutReminderContainer.setVisibility(View.VISIBLE);
    }
}
