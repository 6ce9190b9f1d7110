/*
 * Lists the calls that code driving the notification settings screen can make on it. These are one
 * setter per toggle to show its stored state, the reminder time, and feedback for load errors,
 * saving and closing. It also holds show and hide pairs for the loader, the connection notice, the
 * disabled notice and the social and reminder sections.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

/**
 * View contract for the notification settings screen.
 */
public interface NotificationSettingsView {

    void setVibrateChecked(boolean vibrateChecked);
    void setScheduleEventChecked(boolean scheduleChecked);
    void setLikeChecked(boolean likeChecked);
    void setCommentGroupMessageChecked(boolean commentGroupMessageChecked);
    void setCommentBlogChecked(boolean commentBlogChecked);
    void setCommentGroupCommentChecked(boolean commentGroupCommentChecked);
    void setCommentBlogCommentChecked(boolean commentBlogCommentChecked);
    void setPrivateMessageChecked(boolean privateMessageChecked);
    void setNewGroupMessageChecked(boolean newGroupMessageChecked);
    void setFollowerChecked(boolean followerChecked);
    void setProfileMessageChecked(boolean profileMessageChecked);
    void setAchievementChecked(boolean achievementChecked);
    void setWorkoutReminderChecked(boolean workoutReminderChecked);

    /**
     * Takes the time as separate hour and minute values, and leaves formatting them to the
     * implementer.
     */
    void setReminderTime(int hours, int minutes);

    void showLoadError();
    void finishScreen();
    void showSaveSuccess();
    void showErrorMessage(String errorMessage);

    void showLoader();
    void hideLoader();

    void showNoConnection();
    void hideNoConnection();

    void showNotificationsDisabled();
    void hideNotificationsDisabled();

    /**
     * Push settings and the workout reminder have only a show call, unlike the social and reminder
     * sections, which have both.
     */
    void showPushSettings();

    void showSocialSettings();
    void hideSocialSettings();

    void showReminderSettings();
    void hideReminderSettings();

    void showWorkoutReminder();
}
