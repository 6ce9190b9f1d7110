/*
 * Reads the club's accent and primary colours from the stored preferences, falling back to the
 * app's accent and primary resource colours when those keys are absent.
 */
package velrato.android.common.structure.domain.color;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.library.resources.R;

/**
 * The club's brand colours, as the club sync stores them; the app's own colours until then.
 */
public class AccentColor {
    private final Context context;

    @Inject
    public AccentColor(Context context) {
        this.context = context;
    }

    public int getColor() {
        // The fallback colour is resolved from resources on every call, even when a stored value
        // wins.
        return CommonApp.prefs.getInt("primary_club.accent_color", ContextCompat.getColor(context, R.color.accent));
    }

    /**
     * Returns the same value as getColor.
     */
    public int getAccentColor() {
        return getColor();
    }

    public int getPrimaryColor() {
        return CommonApp.prefs.getInt("primary_club.primary_color", ContextCompat.getColor(context, R.color.primary));
    }
}
