/*
 * Opens the screen for switching between the user's clubs and sets its title from resources when
 * it is created.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** Switches between the clubs the user belongs to. */
public class ClubSwitcherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_club_switcher);
    }
}
