/*
 * Holds the text of one instruction step, stored as given and mutable.
 */
package velrato.android.common.structure.domain.model.activityplan;

/**
 * One step of an activity's instructions.
 */
public class ActivityPlanItem {
    public String text;

    public ActivityPlanItem(String text) {
        this.text = text;
    }
}
