/*
 * Analytics event for a user action of one ActionType, with a label.
 */
package velrato.android.common.structure.data.analytics.event;

import velrato.android.common.structure.data.analytics.type.ActionType;

/**
 * The user did something worth counting, with a label such as the name of what it was done to.
 */
public class ActionEvent extends TagManagerEvent {
    public final ActionType type;
    public final String label;

    public ActionEvent(ActionType type, String label) {
        this.type = type;
        this.label = label;
    }
}
