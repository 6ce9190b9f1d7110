/*
 * Checks that a tooltip pops up at most once per key and stays hidden while tooltips are switched
 * off in the preferences. Each show() is followed by shown(), which drains the main looper and
 * returns the newest popup Robolectric has recorded. Comparing that popup with an earlier one
 * tells whether a new tooltip appeared or not.
 */
package velrato.android.common.structure.domain.tooltip;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.presentation.widget.tooltip.placement.TooltipPlacement;

@RunWith(RobolectricTestRunner.class)
public class TooltipTest {

    /**
     * The looper is idled before reading: if show() posts its popup to the main looper, reading
     * the latest popup first would miss it.
     */
    private static PopupWindow shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aTooltipIsShownOnceAndNotWhenTooltipsAreOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);

        // With this preference false, show() puts up nothing, so no popup has been recorded at all
        // and shown() returns null.
        CommonApp.prefs.setBoolean("profile.tooltip_enalbled", false);
        new Tooltip("activity_player_sets", "Tap a set", anchor, TooltipPlacement.Position.TOP, true).show();
        assertNull(shown());

        CommonApp.prefs.setBoolean("profile.tooltip_enalbled", true);
        new Tooltip("activity_player_sets", "Tap a set", anchor, TooltipPlacement.Position.TOP, true).show();
        PopupWindow popup = shown();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.dismiss();

        // The same key a second time: the newest popup is still the dismissed one, so nothing new
        // was shown.
        new Tooltip("activity_player_sets", "Tap a set", anchor, TooltipPlacement.Position.TOP, true).show();
        assertTrue(shown() == popup);

        // Turning tooltips back on in the settings forgets which were seen
        CommonApp.prefs.removeKeysWithPrefix("tooltip.");
        // Once keys starting with "tooltip." are removed, the same key counts as unseen and a new
        // popup appears.
        new Tooltip("activity_player_sets", "Tap a set", anchor, TooltipPlacement.Position.TOP, true).show();
        assertTrue(shown() != popup);
    }
}
