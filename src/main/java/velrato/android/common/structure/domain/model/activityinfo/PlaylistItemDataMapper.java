/*
 * Flattens activities into playback items, keeping their order. A cardio activity becomes one
 * CardioActivityPlaylistItem. A strength activity becomes one StrengthActivityPlaylistItem per
 * set, and each of those holds the whole activity plus its set index.
 */
package velrato.android.common.structure.domain.model.activityinfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.ui.activity.playlist.ActivityPlaylistItem;
import velrato.android.ui.activity.playlist.CardioActivityPlaylistItem;
import velrato.android.ui.activity.playlist.StrengthActivityPlaylistItem;

/**
 * Turns activities into the items the player plays: one for a cardio activity, one per set of a strength activity.
 */
public class PlaylistItemDataMapper {

    @Inject
    public PlaylistItemDataMapper() {
    }

    public List<ActivityPlaylistItem> map(List<ActivityInfo> activities) {
        List<ActivityPlaylistItem> items = new ArrayList<>();
        for (ActivityInfo activityInfo : activities) {
            if (activityInfo.isCardio()) {
                items.add(new CardioActivityPlaylistItem(activityInfo));
            } else {
                List<StrengthSetModel> sets = activityInfo.sets;
                // A strength activity with three sets gives items for set indexes 0, 1 and 2. One
                // with an empty set list adds no item at all.
                for (int setIndex = 0; setIndex < sets.size(); setIndex++) {
                    items.add(new StrengthActivityPlaylistItem(activityInfo, setIndex));
                }
            }
        }
        return items;
    }
}
