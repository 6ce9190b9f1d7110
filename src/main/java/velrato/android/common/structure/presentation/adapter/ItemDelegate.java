/*
 * Building a view holder is kept apart from filling it, so RecyclerView can bind one holder to
 * many items as the list scrolls.
 */
package velrato.android.common.structure.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes and binds the view holders of one view type.
 */
public interface ItemDelegate {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item);
}
