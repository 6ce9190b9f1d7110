/*
 * Adapter item holding what is shown at the top of a plan: the summary built by
 * PlanHeaderItemMapper, the name, difficulty, equipment text and category. Its fields are set once
 * in the constructor and have no setters. It reports the divider view type, so ActivityListAdapter
 * binds it with the DividerAdapterDelegate registered under that type.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import velrato.android.common.structure.domain.model.plan.PlanCategory;
import velrato.android.common.structure.domain.model.plan.PlanDifficulty;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ListItemViewTypes;

public final class PlanHeaderItem implements AdapterItem {

    private PlanDifficulty difficulty;
    private String name;
    private String summary;
    private String equipmentText;
    private PlanCategory category;

    public PlanHeaderItem(String summary, String name, PlanDifficulty difficulty,
        String equipmentText, PlanCategory category) {
        this.summary = summary;
        this.name = name;
        this.difficulty = difficulty;
        this.equipmentText = equipmentText;
        this.category = category;
    }

    @Override public final int getViewType() {
        return ListItemViewTypes.INSTANCE.getDividerType();
    }

    @Override public final long getId() {
        // Every plan header reports id 0, and ActivityListAdapter turns stable ids off.
        return 0;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getEquipmentText() {
        return equipmentText;
    }

    public final PlanDifficulty getDifficulty() {
        return difficulty;
    }

    public final String getName() {
        return name;
    }

    public final PlanCategory getCategory() {
        return category;
    }
}
