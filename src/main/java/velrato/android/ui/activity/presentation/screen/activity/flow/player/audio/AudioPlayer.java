/*
 * An injectable no-op: construction and stop() do nothing, so callers may stop it at any time.
 */
package velrato.android.ui.activity.presentation.screen.activity.flow.player.audio;

import javax.inject.Inject;

/**
 * The player's spoken cues. None is played yet, so there is nothing to stop.
 */
public class AudioPlayer {

    @Inject
    public AudioPlayer() {
    }

    public void stop() {
    }
}
