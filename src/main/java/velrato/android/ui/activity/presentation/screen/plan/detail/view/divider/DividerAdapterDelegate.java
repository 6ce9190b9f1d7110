/*
 * Inflates the plan header row and fills its summary and equipment texts from a PlanHeaderItem on
 * every bind. The adapter pairs this delegate with header items, and binding any other item type
 * fails at the cast.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view.divider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.adapter.ItemDelegate;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.library.base.res.R;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.PlanHeaderItem;

/**
 * Shows the plan's header above its activities: the duration summary and the equipment.
 */
public final class DividerAdapterDelegate implements ItemDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // ViewHolder is abstract, so an empty anonymous subclass is enough; it caches no child
        // views.
        return new RecyclerView.ViewHolder(ObservableUtils.inflate(parent, R.layout.view_holder_plan_header)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        // The cast assumes the adapter routes only PlanHeaderItem here; any other item throws
        // ClassCastException.
        PlanHeaderItem header = (PlanHeaderItem) item;
        // Both text views are looked up again on every bind, since the holder keeps no references.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.summary)).setText(header.getSummary());
        ((TextView) view.findViewById(R.id.equipment)).setText(header.getEquipmentText());
    }
}
