/*
 * Cardio item whose length comes from the activity's duration.
 */
package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * A cardio activity, played for its duration.
 */
public class CardioActivityPlaylistItem extends ActivityPlaylistItem {

    public CardioActivityPlaylistItem(ActivityInfo activityInfo) {
        super(activityInfo);
    }

    /** In milliseconds, the unit of the player's timer. */
    public int getDuration() {
        // Seconds times 1000, so a 90-second activity gives 90000.
        return activityInfo.activity.duration.getSeconds() * 1000;
    }
}
