/*
 * Inflates the workout group header row and, on each bind, formats the item's group number into
 * the header string. The adapter must send only WorkoutGroupHeaderItems here, or the cast throws.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.adapter.ItemDelegate;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.library.base.res.R;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.WorkoutGroupHeaderItem;

/**
 * Shows the header of a workout group: "Workout" and its number.
 */
public final class HeaderAdapterDelegate implements ItemDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(ObservableUtils.inflate(parent, R.layout.view_holder_workout_group_header)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        TextView title = holder.itemView.findViewById(R.id.title);
        // Resources come from the bound view itself, so the delegate needs no context of its own;
        // the group number fills the string's placeholder.
        title.setText(title.getResources().getString(R.string.workout_group_header,
                ((WorkoutGroupHeaderItem) item).getGroupNumber()));
    }
}
