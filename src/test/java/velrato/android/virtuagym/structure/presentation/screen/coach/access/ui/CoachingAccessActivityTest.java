/*
 * Runs the real CoachingAccessActivity under Robolectric against the Backend rule and taps its
 * register and login buttons as a user would. The first tap on a button only reveals its form, and
 * a second tap with filled fields sends it, which is why each test starts with an empty tap.
 * Assertions look at the next started activity and at the latest dialog. The IO scheduler is made
 * immediate before setup and reset after the screen is destroyed, so network work completes inside
 * each click.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.RegisterCoachActivity;

/** The coach front screen as a coach uses it: the register and sign-in forms. */
@RunWith(RobolectricTestRunner.class)
public class CoachingAccessActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private ActivityController<CoachingAccessActivity> screen;
    private CoachingAccessActivity activity;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        screen = Robolectric.buildActivity(CoachingAccessActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        // Pausing ends the screen's listeners on the app-wide sync events, as it does in the app.
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }

    /** Types the email and password into the shown form and taps the button again, which sends it. */
    private void tapAndLayOut(int button, String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(button).performClick();
        // Idling the main looper runs the work the click posted back to the UI thread, such as
        // showing a dialog or starting the next activity, before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerShowsTheFormAndItsSecondTapOpensCoachRegistrationWithTheEntries() {
        tapAndLayOut(R.id.register_button, "", "");
        // Forcing a measure and layout at a fixed 1080 by 1920 lets the window's views settle
        // after the form was shown, before the password field's visibility is checked.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password).getVisibility());

        tapAndLayOut(R.id.register_button, "nora@newcoach.example", "secret9");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterCoachActivity.class.getName(), next.getComponent().getClassName());
        // The extra key comes from RegisterCoachActivity.getExtraEmail, so this check follows that
        // key if its value changes.
        assertEquals("nora@newcoach.example", next.getStringExtra(RegisterCoachActivity.getExtraEmail()));
    }

    @Test
    public void aCoachSignsInAfterAMemberWasTurnedAwayOnTheSameScreen() {
        tapAndLayOut(R.id.login_button, "", "");
        // A member account is turned away first, and the dialog title confirms the failure. The
        // coach sign-in that follows on the same activity then proves the screen recovers from a
        // refused sign-in.
        tapAndLayOut(R.id.login_button, "mike@coachcarleigh.example", "secret8");
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("Sign-in failed"));

        tapAndLayOut(R.id.login_button, Backend.COACH, Backend.COACH_PASSWORD);

        assertEquals(CoachHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
