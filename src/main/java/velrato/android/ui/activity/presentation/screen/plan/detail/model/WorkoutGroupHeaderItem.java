/*
 * Header row placed by ActivityPlanMapper before each run of activities in one workout group. Its
 * number, counted from 1 in order of appearance, also serves as its id, and its header view type
 * selects HeaderAdapterDelegate.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ListItemViewTypes;

public final class WorkoutGroupHeaderItem implements AdapterItem {

    private int groupNumber;

    public WorkoutGroupHeaderItem(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    @Override public final int getViewType() {
        return ListItemViewTypes.INSTANCE.getHeaderType();
    }

    @Override public final long getId() {
        return groupNumber;
    }

    public final int getGroupNumber() {
        return groupNumber;
    }
}
