/*
 * Wraps the ActivityInfo that a playlist item plays. The field is public and mutable, so
 * updateActivityInfo replaces it in place and later reads see the new activity.
 */
package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * One thing the player plays: an activity, or one set of it.
 */
public class ActivityPlaylistItem {
    public ActivityInfo activityInfo;

    public ActivityPlaylistItem(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /** The activity as the video shows it now, e.g. after an edit. */
    public void updateActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }
}
