/*
 * Drives the notification settings screen against the Backend rule's server, signed in with the
 * rule's coach credentials, and checks both what the screen shows and what reaches the server. The
 * first test reads the initial toggles, flips one and leaves the screen, then looks up the stored
 * entry in the server's data. The second syncs so an alarm is set, picks a new workout reminder in
 * the time dialog and syncs again. It then compares the screen, the preferences, the server and
 * the alarm.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Before
    public void setUp() {
        // The immediate scheduler runs IO work synchronously on the calling thread, so the
        // server's data can be asserted right after each action.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // RxJavaHooks is global state, and resetting it keeps the inline scheduler out of other
        // test classes.
        RxJavaHooks.reset();
    }

    @Test
    public void showsTheStoredSettingsAndSavesAChangeOnLeaving() {
        NotificationSettingsActivity activity = Robolectric.setupActivity(NotificationSettingsActivity.class);
        assertTrue(activity.mNotificationSwitch.isChecked());
        assertFalse(activity.mVibrateSwitch.isChecked());
        assertTrue(activity.mCheckBoxLike.isChecked());
        assertFalse(activity.mCheckBoxFollower.isChecked());

        // The follower box starts unchecked, so one click turns it on. Leaving the screen is what
        // sends the PUT checked below.
        activity.mCheckBoxFollower.performClick();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(backend.server.calls().contains("PUT v1/user/notification_settings"));
        JsonObject stored = null;
        // Keeps the last entry whose user_id is 7. If none matches, stored stays null and the next
        // assertion fails with a NullPointerException.
        for (JsonElement settings : backend.server.data().getAsJsonArray("notification_settings")) {
            if (settings.getAsJsonObject().get("user_id").getAsLong() == 7) {
                stored = settings.getAsJsonObject();
            }
        }
        assertTrue(stored.get("follower").getAsBoolean());
        assertFalse(stored.get("vibrate").getAsBoolean());
    }

    @Test
    public void theWorkoutReminderSetHereSurvivesTheSyncAndTheAlarmFollowsTheSyncedTime() {
        // as after signing in: the synced reminder (7:30) sets the alarm
        SyncCommander sync = new SyncCommander(AppComponent.instance.syncProvider());
        sync.requestSync();
        assertEquals("07:30", alarmTime());
        NotificationSettingsActivity activity = Robolectric.setupActivity(NotificationSettingsActivity.class);
        activity.findViewById(R.id.reminders_workout_holder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so the new time is stored before the second
        // sync.
        shadowOf(Looper.getMainLooper()).idle();

        // This sync must not bring back the server's earlier 7:30: the text, the hour preference,
        // the server's minute and the alarm must all read 06:15.
        sync.requestSync();

        assertEquals("06:15", activity.mReminderWorkout.getText().toString());
        assertEquals(6, CommonApp.prefs.getInt("usersettings.reminder.workout.hourofday", 0));
        JsonObject settings = backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("settings");
        assertEquals(15, settings.get("reminder.workout.minute").getAsInt());
        assertEquals("06:15", alarmTime());
    }

    private static String alarmTime() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Formats the next alarm's trigger time in the default time zone. With no alarm scheduled,
        // getNextScheduledAlarm returns null and this throws.
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }
}
