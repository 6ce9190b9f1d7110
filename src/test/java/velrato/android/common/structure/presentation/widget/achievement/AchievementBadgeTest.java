/*
 * Checks how AchievementBadge shows an achievement that is not finished: the pie container is
 * visible, the thumb is hidden and the percentage label shows the progress as a plain number.
 */
package velrato.android.common.structure.presentation.widget.achievement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.ui.PieChart;
import velrato.android.library.resources.R;

@RunWith(RobolectricTestRunner.class)
public class AchievementBadgeTest {

    @Test
    public void unfinishedAchievementShowsItsProgressAsAPie() {
        AchievementBadge badge = new AchievementBadge(Robolectric.buildActivity(Activity.class).setup().get());
        Achievement achievement = new Achievement();
        achievement.progress = 30;

        badge.bindAchievement(achievement);

        assertEquals(View.VISIBLE, badge.findViewById(R.id.chart_container).getVisibility());
        // INVISIBLE rather than GONE, so the thumb keeps its space in the layout.
        assertEquals(View.INVISIBLE, badge.findViewById(R.id.thumb).getVisibility());
        assertEquals("30", ((TextView) badge.findViewById(R.id.percentage)).getText().toString());
        // 30 of 100 is 30% of the circle
        assertArrayEquals(new float[]{108f, 252f}, PieChart.calculateSlices(new float[]{30f, 70f}), 0.001f);
    }
}
