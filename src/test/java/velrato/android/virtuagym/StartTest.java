package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The app as its launcher starts it: the sign-in screen, then home for a member and coach home for a coach. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** Starts what the launcher starts, signs in there, and gives the screen that comes next. */
    private Intent signInFromTheLauncher(String email, String password) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AccessActivity.class.getName(), launch.getComponent().getClassName());
        AccessActivity activity = Robolectric.buildActivity(AccessActivity.class, launch).setup().get();

        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // not the first start: no onboarding
        CommonApp.prefs.putBoolean("onboarding.done", true);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aMemberSignsInOnTheFirstScreenAndReachesHome() {
        Intent next = signInFromTheLauncher("mike@coachcarleigh.example", "secret8");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    @Test
    public void aCoachReachesCoachHome() {
        Intent next = signInFromTheLauncher(Backend.COACH, Backend.COACH_PASSWORD);

        assertEquals(CoachHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
