/*
 * Creates and binds the view holders for single activity rows of the plan list. createViewHolder
 * inflates the activity row layout into the parent and lets the injected builder wrap it in an
 * ActivityListItemViewHolder. bindViewHolder then passes the ActivityItem to that holder. The
 * adapter must hand it only holders it created and items of the activity view type.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.adapter.ItemDelegate;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.library.base.res.R;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemBindable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Knows how to convert an ActivityListItem to a corresponding view and bind it to the view model.
 */
public final class ActivityItemDelegate implements ItemDelegate {

    private final ActivityListItemViewHolderBuilder builder;

    public ActivityItemDelegate(ActivityListItemViewHolderBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        this.builder = builder;
    }

    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View view = ObservableUtils.inflate(viewGroup, R.layout.view_holder_activity_list_item);
        ActivityListItemViewHolder build = builder.build(view);
        // A null result from the builder throws here instead of reaching RecyclerView.
        Intrinsics.checkExpressionValueIsNotNull((Object) build, "builder.build(view)");
        return build;
    }

    @Override public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        // Both casts below throw ClassCastException if an item of another type or a holder from
        // another delegate arrives, so this delegate must stay registered only under the activity
        // type.
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "item");
        ((ActivityListItemViewHolder) viewHolder)
            .bind((ActivityListItemBindable) (ActivityItem) adapterItem);
    }
}
