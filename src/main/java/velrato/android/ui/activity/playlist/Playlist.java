/*
 * Ordered items plus a current position, both public. The index is not checked against the list.
 */
package velrato.android.ui.activity.playlist;

import java.util.List;

/**
 * The items the player plays, in order, and the one it is at.
 */
public class Playlist {
    public final List<ActivityPlaylistItem> items;
    public int currentIndex;

    public Playlist(List<ActivityPlaylistItem> items, int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    public List<ActivityPlaylistItem> getItems() {
        return items;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ActivityPlaylistItem getCurrentItem() {
        // With three items, an index of 3 or more, or a negative one, throws
        // IndexOutOfBoundsException.
        return items.get(currentIndex);
    }
}
