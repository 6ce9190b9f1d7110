/*
 * Builds an achievement card item on a bare started activity and checks that its cached badge view
 * is an AchievementBadge and that it holds a bus.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView;

@RunWith(RobolectricTestRunner.class)
public class AchievementCardItemViewTest {

    @Test
    public void theItemShowsItsBadgeAndGetsTheCardsBus() {
        // A started activity as context is all the item needs here; the test sets up no backend or
        // card.
        AchievementCardItemView item = new AchievementCardItemView(Robolectric.buildActivity(Activity.class).setup().get());

        assertTrue(item.findCachedView(R.id.achievement_badge) instanceof AchievementBadge);
        assertNotNull(item.getBus());
    }
}
