/*
 * Started through the Intent that newIntent builds; onCreate sets the achievements title after
 * BaseActivity's setup has run.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** An achievement of the user, by id (0: all of them). */
public class AchievementActivity extends BaseActivity {
    /**
     * This key is shared with whatever reads the launching Intent, which must use the same string.
     */
    private static final String EXTRA_ACHIEVEMENT_ID = "extra_achievement_id";

    public static Intent newIntent(Context context, int achievementId) {
        // The id goes in as an int extra, so a reader needs getIntExtra with a default.
        return new Intent(context, AchievementActivity.class).putExtra(EXTRA_ACHIEVEMENT_ID, achievementId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_achievements);
    }
}
