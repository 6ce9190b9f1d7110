/*
 * Shows challenges as grid items in a RecyclerView through a ListAdapter, and
 * ChallengeDiffCallback decides which rows change when a new list is submitted. Each bind gives
 * the ChallengeViewHolder two small listeners that hold the adapter. When a row or its join button
 * is pressed, they look up the challenge at the pressed position and hand it to the
 * ChallengeClickListener passed to the constructor. Recycling a row stops its countdown
 * subscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeAdapter extends ListAdapter {
    public ChallengeAdapter(ChallengeClickListener clickListener) {
        // The diff callback goes to the ListAdapter constructor because super must be the first
        // statement, so the listener null check can only run after it.
        super((DiffUtil.ItemCallback) new ChallengeDiffCallback());
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    /**
     * These static accessors let the nested listener classes reach the private listener and the
     * current list through their adapter reference.
     */
    public static final ChallengeClickListener getClickListener(ChallengeAdapter adapter) {
        return adapter.clickListener;
    }

    public static final Challenge getChallengeAt(ChallengeAdapter adapter, int position) {
        return (Challenge) adapter.getItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return (RecyclerView.ViewHolder) new ChallengeViewHolder(
                ObservableUtils.inflate(parent, R.layout.view_holder_challenge_grid_item));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChallengeViewHolder holder = (ChallengeViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // New listener objects are set on every bind and replace whatever a recycled holder
        // carried. They resolve the challenge from the position passed at click time instead of
        // capturing the bound item.
        holder.setListener((ChallengeViewHolder.ChallengeListener) new ChallengeAdapter.ItemClickListener(this));
        holder.setJoinListener((ChallengeViewHolder.JoinListener) new ChallengeAdapter.ItemActionListener(this));
        holder.bind((Challenge) this.getItem(position));
    }

    /**
     * A recycled row's countdown ends with it; the next bind starts its own.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ChallengeViewHolder holder = (ChallengeViewHolder) viewHolder;
        // The subscription is null when the holder has no countdown to stop.
        if (holder.countdownSubscription != null) {
            holder.countdownSubscription.unsubscribe();
        }
    }

    public static final class ItemActionListener implements ChallengeViewHolder.JoinListener {
        @Override
        public final void onJoinClicked(int adapterPosition) {
            ChallengeClickListener clickListener = getClickListener(this.adapter);
            // This reads the list that is current when the click happens, and the not-null check
            // throws IllegalStateException if the item at that position is null.
            Challenge challenge = getChallengeAt(this.adapter, adapterPosition);
            Intrinsics.checkExpressionValueIsNotNull(challenge, "getItem(position)");
            clickListener.onChallengeJoinClicked(challenge);
        }

        ItemActionListener(ChallengeAdapter adapter) {
            this.adapter = adapter;
        }

        final ChallengeAdapter adapter;
    }

    public static final class ItemClickListener implements ChallengeViewHolder.ChallengeListener {
        @Override
        public final void onItemClicked(int adapterPosition) {
            ChallengeClickListener clickListener = getClickListener(this.adapter);
            Challenge challenge = getChallengeAt(this.adapter, adapterPosition);
            Intrinsics.checkExpressionValueIsNotNull(challenge, "getItem(position)");
            clickListener.onChallengeClicked(challenge);
        }

        ItemClickListener(ChallengeAdapter adapter) {
            this.adapter = adapter;
        }

        final ChallengeAdapter adapter;
    }

    private final ChallengeClickListener clickListener;
}
