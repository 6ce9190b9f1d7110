package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void showsTheStoredSettingsAndSavesAChangeOnLeaving() {
        NotificationSettingsActivity activity = Robolectric.setupActivity(NotificationSettingsActivity.class);
        assertTrue(activity.mNotificationSwitch.isChecked());
        assertFalse(activity.mVibrateSwitch.isChecked());
        assertTrue(activity.mCheckBoxLike.isChecked());
        assertFalse(activity.mCheckBoxFollower.isChecked());

        activity.mCheckBoxFollower.performClick();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(backend.server.calls().contains("PUT v1/user/notification_settings"));
        JsonObject stored = null;
        for (JsonElement settings : backend.server.data().getAsJsonArray("notification_settings")) {
            if (settings.getAsJsonObject().get("user_id").getAsLong() == 7) {
                stored = settings.getAsJsonObject();
            }
        }
        assertTrue(stored.get("follower").getAsBoolean());
        assertFalse(stored.get("vibrate").getAsBoolean());
    }
}
