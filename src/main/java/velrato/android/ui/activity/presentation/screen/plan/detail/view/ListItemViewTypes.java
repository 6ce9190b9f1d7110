/*
 * Single source of the view type numbers used by the plan detail list. Divider and header are
 * fixed at 3 and 4. The activity and linked-activity types are copied from ActivityListItemTypes
 * once, when the class is loaded.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.view;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemTypes;

/**
 * Individual IDs for the different activity list items used in a list.
 */
public final class ListItemViewTypes {
    private static int ACTIVITY;
    private static int LINKED_ACTIVITIES;
    private static final int DIVIDER = 3;
    private static final int HEADER = 4;
    public static final ListItemViewTypes INSTANCE = new ListItemViewTypes();

    private ListItemViewTypes() {
    }

    static {
        // Runs after INSTANCE is created, which does no harm because the constructor reads neither
        // field.
        ACTIVITY = ActivityListItemTypes.getActivityType();
        LINKED_ACTIVITIES = ActivityListItemTypes.getLinkedActivitiesType();
    }

    public static int getActivityType() {
        return ACTIVITY;
    }

    public static int getLinkedActivitiesType() {
        return LINKED_ACTIVITIES;
    }

    public static int getDividerType() {
        return DIVIDER;
    }

    public static int getHeaderType() {
        return HEADER;
    }
}
