/*
 * Constructing the helper is its whole effect: it switches the given activity's window to resize
 * for the keyboard and keeps no reference to the activity.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets up an editing screen's window: the layout shrinks above the keyboard instead of being covered by it.
 */
public class ActivityViewHelper {

    public ActivityViewHelper(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
