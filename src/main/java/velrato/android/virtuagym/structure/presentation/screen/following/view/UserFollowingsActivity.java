/*
 * Screen for the users one user follows, started through newIntent, which packs the user id as an
 * int extra; onCreate here runs the base setup and sets the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.following.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The users a user follows. */
public class UserFollowingsActivity extends BaseActivity {
    private static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * Callers build the intent here, since the extra key is private to this class and the id is
     * stored as an int.
     */
    public static Intent newIntent(Context context, int userId) {
        return new Intent(context, UserFollowingsActivity.class).putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_following);
    }
}
