/*
 * The text a list row writes on screen, supplied by getTitle.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

/**
 * What an activity row shows.
 */
public interface ActivityListItemBindable {
    String getTitle();
}
