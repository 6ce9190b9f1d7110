/*
 * Each check reads CommonApp.prefs again on every call, so a change made on the settings screen
 * applies at the next check, and a missing key counts as enabled.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.audio.settings;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * Which sounds the workout player plays, as the settings screen stores them; each is on until turned off.
 */
public class ActivityAudioSettings {

    @Inject
    public ActivityAudioSettings() {
    }

    public boolean isCountdownEnabled() {
        return CommonApp.prefs.getBoolean("sound.countdown", true);
    }

    public boolean isMotivationEnabled() {
        return CommonApp.prefs.getBoolean("sound.motivation", true);
    }

    /**
     * The timer flag is stored under the key "sound.progress".
     */
    public boolean isTimerEnabled() {
        return CommonApp.prefs.getBoolean("sound.progress", true);
    }
}
