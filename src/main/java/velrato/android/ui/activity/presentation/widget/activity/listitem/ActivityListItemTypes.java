/*
 * Fixed view-type numbers that tell list rows apart: 1 for a single activity row, 2 for a row of
 * linked activities.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

/**
 * The view types of activity rows in a list.
 */
public final class ActivityListItemTypes {
    public static final ActivityListItemTypes INSTANCE = new ActivityListItemTypes();

    private ActivityListItemTypes() {
    }

    public static int getActivityType() {
        return 1;
    }

    public static int getLinkedActivitiesType() {
        return 2;
    }
}
