package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void rowsShowProgressOrAJoinButtonWithTheTimeLeftAndPassOnTaps() {
        ChallengeApi api = new ChallengeApi();
        api.challengesApiResponseParser = new ChallengesApiResponseParser();
        api.challengeApiResponseParser = new ChallengeApiResponseParser();
        api.challengeMapper = new ChallengeMapper();
        List<Challenge> challenges = api.searchChallenges("", 1, 1, 7, 20).toBlocking().single();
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
        adapter.submitList(challenges);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        ChallengeViewHolder joined = (ChallengeViewHolder) list.findViewHolderForAdapterPosition(0);
        ChallengeViewHolder open = (ChallengeViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Run 100 km", joined.mChallengeTitle.getText().toString());
        assertEquals(View.VISIBLE, joined.mProgressBar.getVisibility());
        assertEquals(View.GONE, joined.mJoinButton.getVisibility());
        assertTrue(joined.mTimeRemainingJoined.getText().toString().matches("\\d+d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, open.mProgressBar.getVisibility());
        assertEquals(View.VISIBLE, open.mJoinButton.getVisibility());
        assertEquals(View.VISIBLE, open.mTimeRemainingUnJoined.getVisibility());

        open.mJoinButton.performClick();
        joined.itemView.performClick();
        assertEquals("[join 43, open 42]", taps.toString());
        joined.countdownSubscription.unsubscribe();
        open.countdownSubscription.unsubscribe();
    }
}
