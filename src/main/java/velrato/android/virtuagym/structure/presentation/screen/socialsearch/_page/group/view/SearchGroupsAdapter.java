/*
 * Shows GroupItem rows in a RecyclerView. onCreateViewHolder inflates one row per holder, and
 * onBindViewHolder fills it with the item's title and image and routes taps to the holder's
 * injected click listener. The fragment swaps or extends the list and sends the change
 * notifications itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchGroupsAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible and non-final so SearchGroupsFragment can replace or append to it.
     */
    List<GroupItem> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates SearchGroupsItemViewHolder.
        final SearchGroupsItemViewHolder viewHolder = (SearchGroupsItemViewHolder) holder;
        viewHolder.item = items.get(position);

        // The listener reads viewHolder.item at tap time, so after recycling it reports the item
        // bound at that moment.
        viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.clickListener.onGroupClicked(viewHolder.item);
            }
        });

        String imagePath = viewHolder.item.imagePath;
        // isEmpty is true for both null and "", so such items skip the image load.
        if (!TextUtils.isEmpty(imagePath)) {
            String url = Virtuagym.buildImageUrl("clubmemberships/s", imagePath);

            viewHolder.imageLoader.load(url)
                    .centerCrop()
                    .placeholder(viewHolder.item.placeholderResId)
                    .into(viewHolder.mImage);

        } else {
            // Setting the placeholder directly also overwrites whatever image a recycled holder
            // showed for an earlier item.
            Drawable drawable = viewHolder.itemView.getResources().getDrawable(viewHolder.item.placeholderResId);
            viewHolder.mImage.setImageDrawable(drawable);
        }

        viewHolder.mTitle.setText(viewHolder.item.title);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_search_group_item, parent, false);
        return new SearchGroupsItemViewHolder(itemView);
    }
}
