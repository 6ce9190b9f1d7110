/*
 * Arms one wake-up alarm for the next occurrence of the user's reminder time, read from
 * preferences with a default of 9:00. The alarm broadcasts to AlarmReceiver, which calls
 * scheduleWorkoutReminder again, so the reminder repeats one day at a time. Nothing is scheduled
 * when the reminder preference is off.
 */
package velrato.android.virtuagym.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.AppPreferences;
import velrato.android.common.Common;
import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.Calendar;
import java.util.Date;

public final class WorkoutReminderScheduler {

    public static void scheduleWorkoutReminder(Context context) {
        AppPreferences prefs = Common.prefs;

        boolean reminderSet = prefs.getBoolean(
                "usersettings.reminder.workout.enabled",
                context.getResources().getBoolean(R.bool.setting_reminder_enabled)
        );

        if (reminderSet) {
            // Starts from the current moment and overwrites the time fields, giving today at the
            // chosen time.
            Calendar reminderTime = Calendar.getInstance();
            reminderTime.set(Calendar.HOUR_OF_DAY, prefs.getInt("usersettings.reminder.workout.hourofday", 9));
            reminderTime.set(Calendar.MINUTE, prefs.getInt("usersettings.reminder.workout.minute", 0));
            reminderTime.set(Calendar.SECOND, 0);
            reminderTime.set(Calendar.MILLISECOND, 0);

            // If the reminder is before now, then set it for tomorrow.
            Calendar now = Calendar.getInstance();
            // For example, at 10:30 with the default 9:00 the time has passed, so the alarm moves
            // to 9:00 tomorrow.
            if (reminderTime.before(now)) {
                reminderTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            long timeToSet = reminderTime.getTimeInMillis();
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // FLAG_CANCEL_CURRENT drops a matching PendingIntent first, and because the request
            // code and intent never change, repeated calls leave a single pending alarm.
            am.set(AlarmManager.RTC_WAKEUP, timeToSet, getAlarmPendingIntent(context, AlarmReceiver.class, PendingIntent.FLAG_CANCEL_CURRENT));
            Crashlytics.log("scheduleWorkoutReminder: Workout reminder set @" + new Date(timeToSet));
        }
    }

    /**
     * Builds the broadcast intent for clazz carrying alarm type 192671 under the same request
     * code; AlarmReceiver checks this type, so the two must change together.
     */
    public static PendingIntent getAlarmPendingIntent(Context context, Class clazz, int flags) {

        Intent intent = new Intent(context, clazz);
        intent.putExtra("mobidapt.android.commmon.alarmutils.alarm_type", 192671);

        return PendingIntent.getBroadcast(context, 192671, intent, flags);

    }

}
