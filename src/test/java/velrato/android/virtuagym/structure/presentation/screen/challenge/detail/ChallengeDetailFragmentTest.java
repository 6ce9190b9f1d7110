/*
 * Shows challenge 42's updates in ChallengeDetailFragment, hosted in a plain AppCompatActivity,
 * using the coach account's data from the Backend rule. The first test runs IO on the calling
 * thread. It checks the first page (newest first), the page loaded when the end is reached, the
 * refresh, and the exact requests the server recorded. The second test holds requests on a
 * TestScheduler until after a pause and resume, then shows the results still reach the list.
 * tearDown resets the Rx hooks both tests change.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import server.Backend;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailFragmentTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void showsAChallengesUpdatesNewestFirstAndTheNextPageAtTheEnd() {
        // Each request's result is applied before the next line, so the item counts can be
        // asserted without waiting.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChallengeDetailFragment fragment = ChallengeDetailFragment.Companion.newInstance(42);
        // commitNow attaches the fragment synchronously, so getView() is not null on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // The list binds rows only after a measure and layout pass. Without this pass,
        // findViewByPosition would return null.
        layOut(list);
        assertEquals(10, list.getAdapter().getItemCount());
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Carla Coach", ((TextView) newest.findViewById(R.id.username)).getText().toString());
        assertEquals("Run 12 done", ((TextView) newest.findViewById(R.id.main_text)).getText().toString());

        // Showing the last of the 10 rows asks for the next page. Its 2 updates bring the count to
        // 12 once the list is laid out again.
        list.scrollToPosition(9);
        layOut(list);
        assertEquals(12, list.getAdapter().getItemCount());

        // Refresh replaces the list with the first page, so the count drops back to 10 instead of
        // growing to 22.
        fragment.getPresenter().refresh();
        assertEquals(10, list.getAdapter().getItemCount());
        // One access call, then three update requests in order: the first page, the next page, and
        // the refresh.
        assertEquals("[GET v1/access, GET v0/social_update/challenge/42, GET v0/social_update/challenge/42,"
                + " GET v0/social_update/challenge/42]", backend.server.calls().toString());
    }

    @Test
    public void updatesArrivingAfterAPauseAreStillShown() {
        // Requests queue on this scheduler and run only when triggerActions is called.
        TestScheduler requests = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> requests);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ChallengeDetailFragment fragment = ChallengeDetailFragment.Companion.newInstance(42);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The pause and resume happen while the request is still pending. The 10 rows after
        // triggering show its result still reaches the list.
        controller.pause().resume();
        requests.triggerActions();
        assertEquals(10, ((RecyclerView) fragment.getView().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // A fixed 480 by 300 frame keeps the number of bound rows the same on every run.
        list.layout(0, 0, 480, 300);
    }
}
