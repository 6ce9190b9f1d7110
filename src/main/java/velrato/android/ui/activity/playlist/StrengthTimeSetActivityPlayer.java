/*
 * Timed-set player whose timer calls finished when it runs out; stop and pause both cancel the
 * pending end. The event bus is injected and held for the owner to use.
 */
package velrato.android.ui.activity.playlist;

import javax.inject.Inject;

/**
 * Plays a timed strength set: done when its seconds have passed.
 */
public class StrengthTimeSetActivityPlayer extends ActivityPlayer {
    public StrengthActivityPlaylistItem currentPlaylistItem;
    public final ActivityEventBus playerBus;
    public final PlayerTimer timer = new PlayerTimer(this::finished);

    @Inject
    public StrengthTimeSetActivityPlayer(ActivityEventBus playerBus) {
        this.playerBus = playerBus;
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
