/*
 * Opens the screen about the user's club and sets its title from resources when it is created.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view;

import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The user's club. */
public class ClubDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_club_detail);
    }
}
