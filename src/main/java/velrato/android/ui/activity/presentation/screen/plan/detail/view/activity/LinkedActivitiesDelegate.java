/*
 * Creates and binds rows that show a set of linked activities. It keeps one click listener and
 * passes it to every LinkedActivitiesViewHolder it creates, so all such rows report clicks to that
 * same listener. Binding hands each holder its LinkedActivitiesListItem.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.adapter.ItemDelegate;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.library.base.res.R;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.ActivityListItemClickable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesDelegate implements ItemDelegate {

    private final ActivityListItemClickable.ItemClickedListener<ActivityItem, LinkedActivitiesListItem<? extends ActivityItem>> clickListener;

    public LinkedActivitiesDelegate(
        ActivityListItemClickable.ItemClickedListener<? extends ActivityItem, ? super LinkedActivitiesListItem<? extends ActivityItem>> itemClickedListener) {
        Intrinsics.checkParameterIsNotNull(itemClickedListener, "itemClickedListener");
        // The cast through the raw type drops the wildcards. Generics are erased, so the
        // listener's type arguments are never checked, here or at runtime.
        this.clickListener = (ActivityListItemClickable.ItemClickedListener<ActivityItem, LinkedActivitiesListItem<? extends ActivityItem>>) (ActivityListItemClickable.ItemClickedListener) itemClickedListener;
    }

    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflates the linked-activities layout into the parent and gives the new holder the
        // shared listener.
        return new LinkedActivitiesViewHolder(ObservableUtils.inflate(viewGroup, R.layout.view_holder_linked_activities_item),
            clickListener);
    }

    /**
     * The cast throws ClassCastException for any item that is not a LinkedActivitiesListItem, so
     * only items of the linked-activities view type may arrive here.
     */
    @Override public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "item");
        ((LinkedActivitiesViewHolder) viewHolder).bind((LinkedActivitiesListItem) adapterItem);
    }
}
