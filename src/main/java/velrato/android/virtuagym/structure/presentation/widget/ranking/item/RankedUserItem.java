/*
 * Wraps one RankingEntry as a list item that has the entry's id and a fixed view type.
 */
package velrato.android.virtuagym.structure.presentation.widget.ranking.item;

import velrato.android.common.structure.domain.model.ranking.RankingEntry;
import velrato.android.common.structure.presentation.adapter.AdapterItem;

/**
 * An item of a challenge's updates feed in a list.
 */
public class RankedUserItem implements AdapterItem {
    /**
     * The key under which ItemAdapter registers the delegate that binds this item.
     */
    public static final int VIEW_TYPE = 1;
    public final RankingEntry entry;

    public RankedUserItem(RankingEntry entry) {
        this.entry = entry;
    }

    @Override
    public long getId() {
        return entry.id;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
