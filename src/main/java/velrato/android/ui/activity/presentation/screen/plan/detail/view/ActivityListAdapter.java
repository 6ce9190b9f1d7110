/*
 * RecyclerView adapter for the plan detail list that chooses how to show each item by its view
 * type. The constructor fills a SparseArray from view type to ItemDelegate with four entries:
 * divider, header, single activity and linked activities. getDelegates hands that array to the
 * ItemDelegateAdapter base, which is the only state this class adds.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.ItemDelegate;
import velrato.android.common.structure.presentation.adapter.ItemDelegateAdapter;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.activity.ActivityItemDelegate;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.activity.LinkedActivitiesDelegate;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.header.HeaderAdapterDelegate;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.divider.DividerAdapterDelegate;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.ActivityListItemClickable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityListAdapter extends ItemDelegateAdapter {

    /**
     * Keys come from ListItemViewTypes. SparseArray.put replaces an existing key, so the four type
     * values must differ or a later delegate hides an earlier one.
     */
    private SparseArray<ItemDelegate> viewHolderFactories = new SparseArray<>();

    public ActivityListAdapter(
        ActivityListItemViewHolderBuilder builder,
        ActivityListItemClickable.ItemClickedListener<? extends ActivityItem, ? super LinkedActivitiesListItem<? extends ActivityItem>> itemClickedListener) {
        super();
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        Intrinsics.checkParameterIsNotNull(itemClickedListener, "itemClickedListener");
        this.viewHolderFactories.put(ListItemViewTypes.INSTANCE.getDividerType(),
            new DividerAdapterDelegate());
        this.viewHolderFactories.put(ListItemViewTypes.INSTANCE.getHeaderType(),
            new HeaderAdapterDelegate());
        this.viewHolderFactories.put(ListItemViewTypes.INSTANCE.getActivityType(),
            new ActivityItemDelegate(builder));
        // Only the linked-activities delegate gets the click listener; the single-activity
        // delegate receives just the builder.
        this.viewHolderFactories.put(ListItemViewTypes.INSTANCE.getLinkedActivitiesType(),
            new LinkedActivitiesDelegate(itemClickedListener));
        // RecyclerView is told ids are not stable, so equal ids, such as the 0 of every
        // PlanHeaderItem, are not used to identify items.
        setHasStableIds(false);
    }

    @Override public final SparseArray<ItemDelegate> getDelegates() {
        return this.viewHolderFactories;
    }
}
