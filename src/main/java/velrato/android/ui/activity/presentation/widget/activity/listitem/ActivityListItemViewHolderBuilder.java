/*
 * Holds one click listener and hands it to every ActivityListItemViewHolder it builds, so all rows
 * from one builder report taps to the same place.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.ActivityListItemClickable;

/**
 * Makes the rows of single activities, each telling the listener when it is tapped.
 */
public class ActivityListItemViewHolderBuilder {
    private final ActivityListItemClickable.ItemClickedListener<? extends ActivityItem, ? super ActivityListItemBindable> listener;

    public ActivityListItemViewHolderBuilder(
            ActivityListItemClickable.ItemClickedListener<? extends ActivityItem, ? super ActivityListItemBindable> listener) {
        this.listener = listener;
    }

    /**
     * Each call wraps the given, already inflated view in a new holder.
     */
    public ActivityListItemViewHolder build(View view) {
        return new ActivityListItemViewHolder(view, listener);
    }
}
