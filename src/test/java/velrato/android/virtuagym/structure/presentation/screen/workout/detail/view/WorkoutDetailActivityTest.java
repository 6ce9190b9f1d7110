/*
 * Syncs the Backend rule's data and opens the workout detail screen for plan 2, then checks that
 * the header shows the plan's duration in hours and minutes. The IO scheduler is made immediate
 * inside the test so the sync and the screen's loads finish before the assertion, and tearDown
 * resets it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void theHeaderShowsThePlansDuration() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();

        // 2580 seconds divided by 60 is exactly 43 minutes, which leaves 0 whole hours, hence "0 h
        // 43 min".
        WorkoutDetailActivity activity = Robolectric.buildActivity(WorkoutDetailActivity.class,
                WorkoutDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 2, Timestamp.now())).setup().get();

        // "Full body" takes 2580 seconds
        assertEquals("0 h 43 min", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
    }
}
