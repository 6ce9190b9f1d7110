/*
 * Screen for one group, started through newIntent, which packs the group id as an int extra;
 * onCreate here runs the base setup and sets the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** A group and its stream. */
public class GroupDetailActivity extends BaseActivity {
    private static final String EXTRA_GROUP_ID = "extra_group_id";

    /**
     * Callers build the intent here, since the extra key is private to this class and the id is
     * stored as an int.
     */
    public static Intent newIntent(Context context, int groupId) {
        return new Intent(context, GroupDetailActivity.class).putExtra(EXTRA_GROUP_ID, groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_group);
    }
}
