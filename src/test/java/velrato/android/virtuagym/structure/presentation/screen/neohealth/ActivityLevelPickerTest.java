/*
 * Checks that the activity-level picker dialog lists every ActivityLevel, opens with the level
 * held in selectedLevel checked, and hands a tapped level to the callback given to its
 * constructor. findList digs the dialog's ListView out of the window's view tree so the test can
 * read and click its rows.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.ActivityLevelPicker;

@RunWith(RobolectricTestRunner.class)
public class ActivityLevelPickerTest {

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first
     * ListView found among its descendants in child order, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void opensAtTheLevelKeptAndHandsOnTheOnePicked() {
        // A one-element array, because the lambda can only capture an effectively final local; it
        // lets the callback record the level it is handed.
        ActivityLevel[] picked = new ActivityLevel[1];
        ActivityLevelPicker picker = new ActivityLevelPicker(
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get(),
                level -> picked[0] = level);
        // Set before show(), so the dialog opens with this level checked.
        picker.selectedLevel = ActivityLevel.ACTIVE;
        picker.show();

        ListView list = findList(picker.getWindow().getDecorView());
        assertEquals(ActivityLevel.values().length, list.getCount());
        // Row 3 holds ACTIVE, labelled "Active", and that same row is the checked one.
        assertEquals("Active", list.getItemAtPosition(3));
        assertEquals(3, list.getCheckedItemPosition());

        // Clicking position 1 must report LIGHT, so the callback receives the level at the clicked
        // position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(ActivityLevel.LIGHT, picked[0]);
    }
}
