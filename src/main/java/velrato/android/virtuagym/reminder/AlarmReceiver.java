/*
 * Receives the daily workout reminder broadcast, re-arms the alarm for the next day, and posts a
 * notification only if today still has activities not marked done. onReceive reads the alarm type
 * extra and checks two preference flags, the workout reminder and the activity calendar, each
 * defaulting to a resource boolean. Only for type 192671 does it call
 * WorkoutReminderScheduler.scheduleWorkoutReminder and then query the activity table. The same
 * value 192671 serves as alarm type, alarm request code and notification id, shared with the
 * scheduler.
 */
package velrato.android.virtuagym.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.Common;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.db.DbHelper;
import velrato.android.common.structure.domain.db.activity.ActivityTable;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.DatabaseHelper;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra key and the value 192671 must match what
        // WorkoutReminderScheduler.getAlarmPendingIntent puts in; a missing extra gives 0, which
        // matches no branch, so nothing happens.
        int alarmType = intent.getIntExtra("mobidapt.android.commmon.alarmutils.alarm_type", 0);
        Crashlytics.log("onReceive: alarmType=" + alarmType);

        boolean remindersEnabled = Common.prefs.getBoolean("usersettings.reminder.workout.enabled", context.getResources().getBoolean(R.bool.setting_reminder_enabled));
        boolean activitiesEnabled = Common.prefs.getBoolean("feature.enable_activity_calendar", context.getResources().getBoolean(R.bool.feature_enable_activity_calendar_default));
        // If either preference is off, the alarm is not re-armed here, so the daily chain stops
        // until scheduleWorkoutReminder is called again.
        if (remindersEnabled && activitiesEnabled) {
            if (alarmType == 192671) {
                // Re-arming comes before the database query, so the next day's alarm is set even
                // when no notification is shown today.
                WorkoutReminderScheduler.scheduleWorkoutReminder(context); // Schedule tomorrow's reminder
                handleActionForReminderNextWorkout(context);
            }
        }
    }

    /**
     * Counts today's activities not marked done and, if there are any, posts a notification that
     * opens HomeActivity on top of its parent back stack.
     */
    private void handleActionForReminderNextWorkout(Context context) {
        DatabaseHelper database = Virtuagym.databaseHelper;

        Timestamp now = Timestamp.now();
        // from is midnight today and to is the end of the day; the query treats both bounds as
        // inclusive.
        long from = now.withTime(0, 0, 0).getMillis();
        long to = now.endOfDay().getMillis();

        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // Counts the non-deleted activities of today whose flag column is not set
        long plannedCount = DbHelper.longForQuery(readableDatabase,
                "SELECT COUNT(1) FROM " + ActivityTable.getTableName() + " WHERE timestamp>=? AND timestamp<=? AND deleted=0 AND " + ActivityTable.getDoneColumn()
                        + " IS NOT 1", new String[]{String.valueOf(from), String.valueOf(to)});

        // With zero planned activities no notification is posted; tomorrow's alarm is already set.
        if (plannedCount <= 0L) {
            Crashlytics.log("handleActionForReminderNextWorkout: no activities planned!");
            return;
        }

        String title = context.getString(R.string.notification_reminder_workout, context.getString(R.string.app_name));
        String message = context.getString(R.string.notification_reminder_workout_text);

        // With a primary club, the club-specific text replaces the default message and is
        // formatted with the stored club name.
        if (Common.prefs.hasPrimaryClub()) {
            message = context.getString(R.string.notification_reminder_workout_text_club, Common.prefs.getString("primary_club.name", null));
        }

        Intent notificationIntent = new Intent(context, HomeActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(HomeActivity.class);

        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // refreshes its extras instead of creating a second one.
        PendingIntent contentIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent);

        // BigTextStyle shows the whole message when the notification is expanded, while
        // setContentText shows it on a single line when collapsed.
        Notification notification = new NotificationCompat.BigTextStyle(builder)
                .bigText(message)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id makes a new reminder replace an earlier one that is still shown.
        notificationManager.notify(192671, notification);
    }

}
