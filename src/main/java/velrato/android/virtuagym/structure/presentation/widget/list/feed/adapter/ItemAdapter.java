/*
 * Registers one delegate per view type in a sparse array that getDelegates returns. The only
 * delegate inflates the update row and fills its user name and text from a RankedUserItem's entry.
 */
package velrato.android.virtuagym.structure.presentation.widget.list.feed.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.adapter.ItemDelegate;
import velrato.android.common.structure.presentation.adapter.ItemDelegateAdapter;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.widget.ranking.item.RankedUserItem;

/**
 * A feed of a challenge's updates: who wrote each and what.
 */
public class ItemAdapter extends ItemDelegateAdapter {
    /**
     * Keyed by view type and built once in the constructor.
     */
    private final SparseArray<ItemDelegate> delegates = new SparseArray<>();

    public ItemAdapter() {
        delegates.put(RankedUserItem.VIEW_TYPE, new ItemDelegate() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(ObservableUtils.inflate(parent, R.layout.view_holder_challenge_update)) {
                };
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
                // Every item of this view type must be a RankedUserItem, or the casts below throw
                // ClassCastException.
                View view = holder.itemView;
                ((TextView) view.findViewById(R.id.username)).setText(((RankedUserItem) item).entry.username);
                ((TextView) view.findViewById(R.id.main_text)).setText(((RankedUserItem) item).entry.text);
            }
        });
    }

    @Override
    public SparseArray<ItemDelegate> getDelegates() {
        // Returns the same array on every call.
        return delegates;
    }
}
