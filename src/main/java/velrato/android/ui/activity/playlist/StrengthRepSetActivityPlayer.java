/*
 * Rep-set player with no timer. refresh publishes the current set index on the bus's SET_INDEX
 * stream, and completeSet reports the end once the user marks the set done. stop and pause do
 * nothing.
 */
package velrato.android.ui.activity.playlist;

import javax.inject.Inject;

/**
 * Plays a set of repetitions: it shows the set, and is done when the user has done it.
 */
public class StrengthRepSetActivityPlayer extends ActivityPlayer {
    public StrengthActivityPlaylistItem currentPlaylistItem;
    public final ActivityEventBus playerBus;

    @Inject
    public StrengthRepSetActivityPlayer(ActivityEventBus playerBus) {
        this.playerBus = playerBus;
    }

    /** Shows the set being played. */
    public void refresh() {
        // currentPlaylistItem must be set before this is called, or it throws.
        playerBus.setSetIndex(currentPlaylistItem.setIndex);
    }

    /** The user has done the set. */
    public void completeSet() {
        finished();
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }
}
