/*
 * View holder for one row of linked activities. It declares no methods of its own, so all its
 * behaviour comes from ActivityListItemClickable, to which it passes the view, the listener and
 * null as the third argument.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.activity;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.ActivityListItemClickable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a list item with info about a set of activities linked together
 */
public final class LinkedActivitiesViewHolder extends ActivityListItemClickable<ActivityItem, LinkedActivitiesListItem<? extends ActivityItem>> {

    public LinkedActivitiesViewHolder(View view,
        ActivityListItemClickable.ItemClickedListener<? extends ActivityItem, ? super LinkedActivitiesListItem<? extends ActivityItem>> listener) {
        super(view, listener, null);
        // Java requires the super call first, so these null checks run only after the base
        // constructor has already received the arguments.
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
    }
}
