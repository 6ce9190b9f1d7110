/*
 * Feeds the ranking RecyclerView: position 0 is always a header row with a rank-type spinner, and
 * each later position shows one RankedUser. ChallengeRankingFragment replaces rankedUsers and
 * selectedRankType and then notifies the adapter. Spinner choices made by the user go back to the
 * fragment through RankTypeSelectionListener.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.RankedUser;
import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that will show the list of all ranked users and the header that must be displayed over them to allow the
 * user to filter the list of ranked users further.
 */
public final class ChallengeRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private RankTypeSelectionListener listener;
    /**
     * Starts empty, so the list shows only the header until the first ranking arrives.
     */
    List<RankedUser> rankedUsers = new ArrayList<>(0);
    /**
     * Spinner position applied to the header row each time it is bound.
     */
    int selectedRankType;

    public ChallengeRankingAdapter(Activity activity, RankTypeSelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType value maps to 0 or 1.
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 is a user row and any other value is a header row, matching getItemViewType.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.view_holder_ranked_user_list_item, null);
            return new ChallengeRankedUserViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.widget_challenge_rank_type, null);
            return new ChallengeRankTypeViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This will be mapped to RankedUserViewHolder
        if (holder instanceof ChallengeRankedUserViewHolder) {
            final ChallengeRankedUserViewHolder mViewHolder = (ChallengeRankedUserViewHolder)holder;
            // Positions are shifted by one for the header: with three users, position 3 shows
            // rankedUsers index 2.
            final RankedUser user = rankedUsers.get(position - 1);
            String imageUrl = Virtuagym.getImageUrl("activitystream/icon_xl", user.avatar);
            mViewHolder.imageLoader.load(imageUrl).circle().into(mViewHolder.mProfileImage);

            // If the user is a guest, then clicking on a user should not be possible.
            if (!(new UserDetails().isGuest())) {
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        mViewHolder.actionPresenter.openUserProfile(user.userId);
                    }
                });
            }

            mViewHolder.mUsername.setText(user.username);
            // Concatenating an empty string turns the numeric rank into text.
            mViewHolder.mRank.setText(user.rank + "");
            // Difference and unit are joined with a space; for example 5 and km give "5 km".
            mViewHolder.mDif.setText(user.difference + " " + user.differenceUnit);
            return;
        }
        final ChallengeRankTypeViewHolder mViewHolder = (ChallengeRankTypeViewHolder)holder;
        // This will be mapped to RankTypeViewHolder
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.activity, R.array.challenge_ranks, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mViewHolder.mSpinner.setAdapter(adapter);

        final RankTypeSelectionListener listener = this.listener;
        int selectedRankType = this.selectedRankType;
        RankTypeSpinnerListener spinnerListener = new RankTypeSpinnerListener(new RankTypeSpinnerListener.SelectionCallback() {
            @Override
            public final void onRankTypeSelected(int i) {
                listener.onRankTypeSelected(i);
            }
        });

        // The selection is set before the listeners are attached, and RankTypeSpinnerListener also
        // ignores selections that no touch preceded. Restoring the selected position therefore
        // does not start another load.
        mViewHolder.mSpinner.setSelection(selectedRankType);
        mViewHolder.mSpinner.setOnTouchListener(spinnerListener);
        mViewHolder.mSpinner.setOnItemSelectedListener(spinnerListener);
    }

    @Override
    public final int getItemCount() {
        // One extra item for the header row, so an empty list still gives a count of 1.
        return this.rankedUsers.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public interface RankTypeSelectionListener {
        void onRankTypeSelected(int rankType);
    }
}
