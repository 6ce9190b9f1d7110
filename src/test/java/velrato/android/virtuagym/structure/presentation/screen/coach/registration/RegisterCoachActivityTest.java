/*
 * Fills in RegisterCoachActivity, launched with email and password extras, and taps register
 * against the Backend rule. Invalid input puts an error on each bad field and makes no server
 * call. Valid input creates the user on the server, logs in and opens coach home. The IO scheduler
 * is immediate so the whole chain runs inside the click, and tearDown closes the screen and resets
 * the hooks.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterCoachActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private ActivityController<RegisterCoachActivity> screen;
    private RegisterCoachActivity activity;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCoachActivity.class)
                .putExtra(RegisterCoachActivity.getExtraEmail(), "nora@newcoach.example")
                .putExtra(RegisterCoachActivity.getExtraPassword(), "secret9");
        screen = Robolectric.buildActivity(RegisterCoachActivity.class, intent).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        // Pausing ends the screen's listeners on the app-wide sync events, as it does in the app.
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }

    /**
     * Sets the text and returns the field, so a test can read back both what the field kept and
     * its error.
     */
    private EditText field(int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    @Test
    public void tooShortOrDisallowedInputIsMarkedAndNothingIsSent() {
        EditText firstName = field(R.id.first_name, "J");
        // The angle brackets are not kept: the field ends up holding only D, which is also too
        // short.
        EditText lastName = field(R.id.last_name, "D<>");
        EditText business = field(R.id.business_name, "");

        activity.findViewById(R.id.register_button).performClick();

        assertEquals("D", lastName.getText().toString());
        assertEquals("Enter at least 2 characters", firstName.getError().toString());
        assertEquals("Enter at least 2 characters", lastName.getError().toString());
        // The business name has a minimum of 1, so an empty entry fails with the same message
        // pattern.
        assertEquals("Enter at least 1 characters", business.getError().toString());
        // No request reached the server, so validation rejects the form before any network call.
        assertTrue(backend.server.calls().isEmpty());
    }

    @Test
    public void aValidFormSignsUpCreatesThePortalSyncsAndOpensCoachHome() {
        field(R.id.first_name, "Nora");
        // An apostrophe and an ampersand are accepted, unlike the angle brackets above.
        field(R.id.last_name, "O'Neil");
        field(R.id.business_name, "Nora's Gym & Co");
        // Tapping the female icon chooses the gender that later reaches the server as FEMALE.
        activity.findViewById(R.id.female_icon_active).performClick();

        activity.findViewById(R.id.register_button).performClick();

        // The new user is expected as the fifth entry, index 4, after the fake server's existing
        // users.
        JsonObject user = backend.server.data().getAsJsonArray("users").get(4).getAsJsonObject();
        assertEquals("nora@newcoach.example", user.get("email").getAsString());
        assertEquals("Nora O'Neil", user.get("name").getAsString());
        assertEquals("FEMALE", user.get("gender").getAsString());
        // A non-empty employee_clubs list shows the registration linked the new coach to a club.
        assertFalse(user.getAsJsonArray("employee_clubs").isEmpty());
        assertTrue(CommonApp.prefs.isLoggedIn());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
