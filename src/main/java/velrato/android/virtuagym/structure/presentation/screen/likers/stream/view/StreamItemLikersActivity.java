/*
 * Builds the intents that open the likers screen for a post or for a comment, and titles that
 * screen. Both factories store the id under the same extra key and tell the two kinds apart only
 * by the boolean extra, so whoever reads the intent must check that flag before treating the id as
 * a post's or a comment's.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The users who liked a post or a comment. */
public class StreamItemLikersActivity extends BaseActivity {
    private static final String EXTRA_ITEM_ID = "extra_item_id";
    private static final String EXTRA_IS_POST = "extra_is_post";

    /**
     * The flag is true here and false in the comment factory, and the id is a long in both.
     */
    public static Intent newPostLikersIntent(Context context, long postId) {
        return new Intent(context, StreamItemLikersActivity.class).putExtra(EXTRA_ITEM_ID, postId).putExtra(EXTRA_IS_POST, true);
    }

    public static Intent newCommentLikersIntent(Context context, long commentId) {
        return new Intent(context, StreamItemLikersActivity.class).putExtra(EXTRA_ITEM_ID, commentId).putExtra(EXTRA_IS_POST, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_likers);
    }
}
