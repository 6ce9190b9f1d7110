/*
 * Binds ChallengeAdapter rows in a RecyclerView inside a bare activity, using challenges fetched
 * from the Backend rule. It checks that the joined row shows progress and a countdown while the
 * open row shows a join button, that taps reach the click listener, that a row removed by a new
 * list ignores taps, and that a countdown stops at zero. The fetch happens before the IO hook is
 * set. After that, the countdowns run on a TestScheduler, so they tick only when the test advances
 * it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.Backend;
import velrato.android.virtuagym.structure.domain.api.challenge.ChallengeApi;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeAdapter;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeClickListener;

@RunWith(RobolectricTestRunner.class)
public class ChallengeAdapterTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void rowsShowProgressOrAJoinButtonWithTheTimeLeftAndPassOnTaps() throws InterruptedException {
        ChallengeApi api = new ChallengeApi();
        api.challengesApiResponseParser = new ChallengesApiResponseParser();
        api.challengeApiResponseParser = new ChallengeApiResponseParser();
        api.challengeMapper = new ChallengeMapper();
        // Fetched before the IO hook is installed, so the request runs on the default IO scheduler
        // and toBlocking waits for its single emission.
        List<Challenge> challenges = api.searchChallenges("", 1, 1, 7, 20).toBlocking().single();
        // the rows' countdowns tick only when the test moves this clock
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> clock);
        final List<String> taps = new ArrayList<>();
        ChallengeAdapter adapter = new ChallengeAdapter(new ChallengeClickListener() {
            @Override
            public void onChallengeClicked(Challenge challenge) {
                taps.add("open " + challenge.id);
            }

            @Override
            public void onChallengeJoinClicked(Challenge challenge) {
                taps.add("join " + challenge.id);
            }
        });
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A list frame 1600 high gives room for both rows, so both view holders are bound after
        // layout.
        adapter.submitList(challenges);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        // Row 0 is the joined "Run 100 km" with id 42. Row 1 is the open challenge with id 43.
        ChallengeViewHolder joined = (ChallengeViewHolder) list.findViewHolderForAdapterPosition(0);
        ChallengeViewHolder open = (ChallengeViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Run 100 km", joined.mChallengeTitle.getText().toString());
        assertEquals(View.VISIBLE, joined.mProgressBar.getVisibility());
        assertEquals(View.GONE, joined.mJoinButton.getVisibility());
        // The countdown format is days, then two-digit hours, minutes and seconds, for example "3d
        // 04:05:06".
        assertTrue(joined.mTimeRemainingJoined.getText().toString().matches("\\d+d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, open.mProgressBar.getVisibility());
        assertEquals(View.VISIBLE, open.mJoinButton.getVisibility());
        assertEquals(View.VISIBLE, open.mTimeRemainingUnJoined.getVisibility());

        open.mJoinButton.performClick();
        joined.itemView.performClick();
        // The taps are recorded in order: the join button passes 43, and the joined row's body
        // passes 42.
        assertEquals("[join 43, open 42]", taps.toString());

        // a tap on a row that a new list took out, before the list is laid out again, goes nowhere
        adapter.submitList(challenges.subList(0, 1));
        // The new list is diffed off the main thread. This waits up to 500 tries of 10 ms (five
        // seconds), idling the main looper each time, until only one row is left.
        for (int i = 0; i < 500 && adapter.getItemCount() != 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The removed row's holder is still in hand, but its taps add nothing. The surviving row
        // still opens 42.
        open.mJoinButton.performClick();
        open.itemView.performClick();
        joined.itemView.performClick();
        assertEquals("[join 43, open 42, open 42]", taps.toString());

        // a countdown that shows zero stops
        challenges.get(0).endTime = System.currentTimeMillis();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("0d 00:00:00", joined.mTimeRemainingJoined.getText().toString());
        assertTrue(joined.countdownSubscription.isUnsubscribed());
        // Ends both subscriptions, because the open row's countdown is still running on the test
        // clock.
        joined.countdownSubscription.unsubscribe();
        open.countdownSubscription.unsubscribe();
    }
}
