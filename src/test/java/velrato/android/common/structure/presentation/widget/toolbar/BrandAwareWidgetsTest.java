/*
 * Checks that the brand-aware toolbar, text view and check box take their colours from the club
 * colours in CommonApp.prefs. The toolbar's background uses the primary colour, while the text and
 * the check-box tint use the accent colour. The colours are stored before any widget is built.
 */
package velrato.android.common.structure.presentation.widget.toolbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.CompoundButtonCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

@RunWith(RobolectricTestRunner.class)
public class BrandAwareWidgetsTest {

    @Test
    public void widgetsTakeTheClubsColours() {
        CommonApp.prefs.setInt("primary_club.primary_color", 0xFF112233);
        CommonApp.prefs.setInt("primary_club.accent_color", 0xFF445566);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The toolbar's background must be a ColorDrawable, or the cast throws.
        assertEquals(0xFF112233, ((ColorDrawable) new BrandAwareToolbar(activity, null).getBackground()).getColor());
        assertEquals(0xFF445566, new BrandAwareTextView(activity, null).getCurrentTextColor());
        BrandAwareCheckBox checkBox = new BrandAwareCheckBox(activity, null);
        assertEquals(0xFF445566, CompoundButtonCompat.getButtonTintList(checkBox).getDefaultColor());
        // setColor replaces the accent tint taken from the preferences.
        checkBox.setColor(0xFF778899);
        assertEquals(0xFF778899, CompoundButtonCompat.getButtonTintList(checkBox).getDefaultColor());
    }
}
