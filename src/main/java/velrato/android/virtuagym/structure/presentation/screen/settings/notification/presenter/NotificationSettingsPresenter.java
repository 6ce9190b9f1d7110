/*
 * onStart binds the view, reports whether the system lets the app notify, shows the reminder
 * section from local preferences and, when online, loads the push settings on an io thread and
 * shows them on the main thread. Toggles edit the loaded JSON object in place and mark it changed;
 * onClose sends the whole object back only if something changed, then finishes the screen.
 * Reminder changes are written to preferences at once and reschedule the alarm. onStop cancels any
 * load or save still running.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.reminder.WorkoutReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.repository.NotificationSettingsRepository;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView;

/**
 * Notification settings: the push flags come from the backend and go back to it when the screen closes after a
 * change; the workout reminder and its time are kept on the device, where the reminder alarm reads them.
 */
public class NotificationSettingsPresenter {
    /**
     * Keys of the backend's settings object; PUSH is the master switch and the rest are per-type
     * flags.
     */
    public static final String PUSH = "push";
    public static final String VIBRATE = "vibrate";
    public static final String SCHEDULE_EVENT = "schedule_event";
    public static final String LIKE = "like";
    public static final String COMMENT_GROUP_MESSAGE = "comment_group_message";
    public static final String COMMENT_BLOG = "comment_blog";
    public static final String COMMENT_GROUP_COMMENT = "comment_group_comment";
    public static final String COMMENT_BLOG_COMMENT = "comment_blog_comment";
    public static final String PRIVATE_MESSAGE = "private_message";
    public static final String NEW_GROUP_MESSAGE = "new_group_message";
    public static final String FOLLOWER = "follower";
    public static final String PROFILE_MESSAGE = "profile_message";
    public static final String ACHIEVEMENT = "achievement";

    /**
     * Preference keys for the workout reminder, kept only on the device and never sent with the
     * push settings.
     */
    static final String REMINDER_ENABLED = "usersettings.reminder.workout.enabled";
    static final String REMINDER_HOUR = "usersettings.reminder.workout.hourofday";
    static final String REMINDER_MINUTE = "usersettings.reminder.workout.minute";

    @Inject NotificationSettingsRepository repository;
    @Inject NetworkDetector networkDetector;
    @Inject Context context;

    public NotificationSettingsView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /** The settings as loaded and changed here; null until they are loaded. */
    JSONObject settings;
    /**
     * Set by onChecked and reset after a load and after a successful save; onClose saves only
     * while it is true.
     */
    boolean changed;

    @Inject
    public NotificationSettingsPresenter() {
    }

    public void onStart(NotificationSettingsView view) {
        this.view = view;
        // A system-level check, separate from the backend's push flag, so both notices can apply
        // at once.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            view.hideNotificationsDisabled();
        } else {
            view.showNotificationsDisabled();
        }
        showReminder();
        // Offline, no load starts: settings stays null, so onChecked ignores every toggle and
        // onClose has nothing to save; a failed load below leaves the same state.
        if (!networkDetector.isOnline()) {
            view.showNoConnection();
            return;
        }
        view.hideNoConnection();
        view.showLoader();
        subscriptions.add(repository.load().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject loaded) {
                        showSettings(loaded);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        NotificationSettingsPresenter.this.view.hideLoader();
                        NotificationSettingsPresenter.this.view.showLoadError();
                    }
                }));
    }

    private void showSettings(JSONObject loaded) {
        // Stored before any view call, because the view's showPushSettings reads PUSH back through
        // isChecked.
        settings = loaded;
        view.hideLoader();
        view.showPushSettings();
        view.setVibrateChecked(isChecked(VIBRATE));
        view.setScheduleEventChecked(isChecked(SCHEDULE_EVENT));
        // Only visibility depends on this; the social checkboxes are set below either way.
        if (UserDetails.shouldHideExtraSettings()) {
            view.hideSocialSettings();
        } else {
            view.showSocialSettings();
        }
        view.setLikeChecked(isChecked(LIKE));
        view.setCommentGroupMessageChecked(isChecked(COMMENT_GROUP_MESSAGE));
        view.setCommentBlogChecked(isChecked(COMMENT_BLOG));
        view.setCommentGroupCommentChecked(isChecked(COMMENT_GROUP_COMMENT));
        view.setCommentBlogCommentChecked(isChecked(COMMENT_BLOG_COMMENT));
        view.setPrivateMessageChecked(isChecked(PRIVATE_MESSAGE));
        view.setNewGroupMessageChecked(isChecked(NEW_GROUP_MESSAGE));
        view.setFollowerChecked(isChecked(FOLLOWER));
        view.setProfileMessageChecked(isChecked(PROFILE_MESSAGE));
        view.setAchievementChecked(isChecked(ACHIEVEMENT));
        // Reset last: any callbacks from the setters above carry the stored values, which
        // onChecked drops, so the loaded state counts as unchanged.
        changed = false;
    }

    /** The reminder section follows the activity calendar feature, as the reminder alarm does. */
    private void showReminder() {
        // The feature flag is read from preferences with a resource default; when it is off the
        // whole reminder section is hidden and nothing else is read.
        if (!CommonApp.prefs.getBoolean("feature.enable_activity_calendar",
                context.getResources().getBoolean(R.bool.feature_enable_activity_calendar_default))) {
            view.hideReminderSettings();
            return;
        }
        view.showReminderSettings();
        view.showWorkoutReminder();
        view.setWorkoutReminderChecked(CommonApp.prefs.getBoolean(REMINDER_ENABLED,
                context.getResources().getBoolean(R.bool.setting_reminder_enabled)));
        view.setReminderTime(getReminderHours(), getReminderMinutes());
    }

    public boolean isChecked(String key) {
        // A key absent from the object counts as on, and nothing counts as on before a load.
        // Example: with {"like":false}, LIKE reads false and FOLLOWER reads true.
        return settings != null && settings.optBoolean(key, true);
    }

    /** A checkbox or switch changed; unloaded settings (offline, failed load) are left alone. */
    public void onChecked(String key, boolean checked) {
        // Uses the same true default as isChecked, so a toggle is compared with what the screen
        // showed. Example: LIKE missing and checked true returns early; checked false stores false
        // and marks the settings changed.
        if (settings == null || settings.optBoolean(key, true) == checked) {
            return;
        }
        try {
            settings.put(key, checked);
            changed = true;
        } catch (JSONException e) {
            // Rethrown unchecked, so a failed put surfaces instead of being silently skipped.
            throw new IllegalStateException(e);
        }
    }

    public void onWorkoutReminderChecked(boolean checked) {
        // Written before rescheduling so the scheduler sees the new value; unlike the push flags
        // this needs no save.
        CommonApp.prefs.putBoolean(REMINDER_ENABLED, checked);
        WorkoutReminderScheduler.scheduleWorkoutReminder(context);
    }

    public int getReminderHours() {
        // Defaults of 9 here and 0 below make an unset reminder show and schedule as 09:00.
        return CommonApp.prefs.getInt(REMINDER_HOUR, 9);
    }

    public int getReminderMinutes() {
        return CommonApp.prefs.getInt(REMINDER_MINUTE, 0);
    }

    public void onReminderTimeSet(int hours, int minutes) {
        CommonApp.prefs.setInt(REMINDER_HOUR, hours);
        CommonApp.prefs.setInt(REMINDER_MINUTE, minutes);
        view.setReminderTime(hours, minutes);
        WorkoutReminderScheduler.scheduleWorkoutReminder(context);
    }

    /** Leaving the screen: a change is saved first; the screen closes whether the save succeeds or not. */
    public void onClose() {
        // Nothing changed: the screen closes at once with no request.
        if (!changed) {
            view.finishScreen();
            return;
        }
        view.showLoader();
        // The whole settings object is sent, not only the changed keys.
        subscriptions.add(repository.save(settings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject saved) {
                        changed = false;
                        view.showSaveSuccess();
                        view.finishScreen();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the error text is shown and the screen still closes; nothing
                        // retries the save.
                        view.hideLoader();
                        view.showErrorMessage(error.getMessage());
                        view.finishScreen();
                    }
                }));
    }

    public void onStop() {
        // clear cancels a pending load or save, so a save still running when the activity is
        // destroyed never reports back.
        subscriptions.clear();
    }
}
