/*
 * Reads the club's primary colour from the preferences on every call. It falls back to the app's
 * R.color.primary, resolved through the injected context. getThemeColor returns the same value.
 */
package velrato.android.common.structure.domain.repository;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.library.resources.R;

/**
 * The club's brand (theme) colour, as the club sync stores it; the app's own primary colour until then.
 */
public class DataRepository {
    private final Context context;

    @Inject
    public DataRepository(Context context) {
        this.context = context;
    }

    public int getColor() {
        return CommonApp.prefs.getInt("primary_club.primary_color", ContextCompat.getColor(context, R.color.primary));
    }

    public int getThemeColor() {
        return getColor();
    }
}
