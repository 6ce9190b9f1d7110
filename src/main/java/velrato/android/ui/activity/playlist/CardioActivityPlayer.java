/*
 * Cardio player whose timer calls finished when it runs out. stop and pause both only cancel the
 * pending end, so the time already passed is not kept.
 */
package velrato.android.ui.activity.playlist;

import javax.inject.Inject;

/**
 * Plays a cardio activity: done when its duration has passed.
 */
public class CardioActivityPlayer extends ActivityPlayer {
    public CardioActivityPlaylistItem currentPlaylistItem;
    public final PlayerTimer timer = new PlayerTimer(this::finished);

    @Inject
    public CardioActivityPlayer() {
    }

    @Override
    public void stop() {
        timer.stop();
    }

    @Override
    public void pause() {
        timer.stop();
    }
}
