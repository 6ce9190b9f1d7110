/*
 * A row holder for one ActivityItem. It is built on ActivityListItemClickable, so binding sets the
 * row's title and a tap reports the bound item to the listener.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.ActivityListItemClickable;

/**
 * The row of one activity.
 */
public class ActivityListItemViewHolder extends ActivityListItemClickable<ActivityItem, ActivityListItemBindable> {

    public ActivityListItemViewHolder(View itemView,
            ItemClickedListener<? extends ActivityItem, ? super ActivityListItemBindable> listener) {
        // A null click target makes the whole row view take the taps.
        super(itemView, listener, null);
    }
}
