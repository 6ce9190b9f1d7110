/*
 * A strength item names one set by its index into the activity's sets. Items for different sets of
 * the same activity share getId, because it is the activity's local id.
 */
package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;

/**
 * One set of a strength activity. Its value is the set's amount: repetitions, or seconds for a timed set.
 */
public class StrengthActivityPlaylistItem extends ActivityPlaylistItem {
    public final int setIndex;

    public StrengthActivityPlaylistItem(ActivityInfo activityInfo, int setIndex) {
        super(activityInfo);
        this.setIndex = setIndex;
    }

    /** The activity's local id: all sets of an activity share it. */
    public long getId() {
        return activityInfo.activity.localId;
    }

    public int getValue() {
        StrengthSetModel set = activityInfo.getSet(setIndex);
        // A set index with no matching set gives 0 instead of failing.
        return set != null ? set.amount : 0;
    }
}
