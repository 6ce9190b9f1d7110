/*
 * Checks that the toolbar's navigation arrow set up by BaseActivity finishes the activity. The
 * theme is set on the activity before setup() runs onCreate. The toolbar is set and initialised
 * only after that.
 */
package velrato.android.common.structure.presentation.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void toolbarBackArrowClosesTheScreen() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // Screens with their own toolbar have a theme without the window's action bar
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        BaseActivity activity = controller.setup().get();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        activity.setToolbar(toolbar);
        activity.initToolbar(toolbar);

        View backArrow = null;
        // The back arrow is looked for among the toolbar's ImageButton children; the loop keeps
        // the last one it finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                backArrow = toolbar.getChildAt(i);
            }
        }
        backArrow.performClick();
        // isFinishing() becomes true once finish() has been called, so the click on the arrow
        // reached that call.
        assertTrue(activity.isFinishing());
    }
}
