/*
 * Opens a single stream post. newIntent puts the ranked user item's id under EXTRA_ITEM_ID, and
 * onCreate sets the screen title after the base setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.widget.ranking.item.RankedUserItem;

/** One post of a stream, with its comments. */
public class StreamItemDetailActivity extends BaseActivity {
    private static final String EXTRA_ITEM_ID = "extra_item_id";

    /**
     * Calls getId on the item, so the item passed in must not be null.
     */
    public static Intent newIntent(Context context, RankedUserItem item) {
        return new Intent(context, StreamItemDetailActivity.class).putExtra(EXTRA_ITEM_ID, item.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_stream_item);
    }
}
