/*
 * Shows the challenge ranking list and reloads it when the user picks another rank type.
 * onCreateView binds views, sets up ChallengeRankingAdapter and starts a RankingTask for
 * "in_progress". onRankTypeSelected maps the spinner position to a rank type name and starts a new
 * task. onRankedUsersLoaded pushes each result into the adapter.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.task.RankingTask;
import velrato.android.virtuagym.db.RankedUser;
import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.List;

/**
 * Fragment that shows a ranked overview of the progress of all the users in a challenge.
 */
public class ChallengeRankingFragment extends Fragment implements RankingTask.RankingCallback, ChallengeRankingAdapter.RankTypeSelectionListener {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    private ChallengeRankingAdapter adapter;
    /**
     * Must be set through setChallengeId before onCreateView, because the first load runs there;
     * otherwise it stays 0.
     */
    private int challengeId;
    private int rankType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_challenge_ranking, container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ChallengeRankingAdapter(getActivity(), this);
        mRecyclerView.setAdapter(adapter);

        loadRanking("in_progress");
        return view;
    }

    private void loadRanking(String rankTypeName) {
        RankingTask task = new RankingTask(this, challengeId, rankTypeName);
        task.execute();
    }

    public final void setChallengeId(int i) {
        challengeId = i;
    }

    @Override
    public final void onRankTypeSelected(int rankType) {
        String rankTypeName;
        // Spinner positions map to names: 1 is ranking, 2 is buddies_progress and 3 is
        // buddies_finished; 0 and any other value fall back to in_progress.
        switch (rankType) {
            case 1:
                rankTypeName = "ranking";
                break;
            case 2:
                rankTypeName = "buddies_progress";
                break;
            case 3:
                rankTypeName = "buddies_finished";
                break;
            default:
                rankTypeName = "in_progress";
        }
        // Stored so that onRankedUsersLoaded can tell the adapter which spinner entry to show when
        // the header is rebound.
        this.rankType = rankType;
        loadRanking(rankTypeName);
    }

    @Override
    public final void onRankedUsersLoaded(List<RankedUser> rankedUsers) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (getActivity() != null) {
            adapter.selectedRankType = rankType;
            adapter.rankedUsers = rankedUsers;
            adapter.notifyDataSetChanged();
        }
    }
}
