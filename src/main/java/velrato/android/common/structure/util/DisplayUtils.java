/*
 * Reads the status bar height from the platform's own dimension resource, for layouts that must
 * sit below it.
 */
package velrato.android.common.structure.util;

import android.content.res.Resources;

/**
 * Sizes of the system's own bars.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(Resources resources) {
        // getIdentifier returns 0 for an unknown name, and real ids are positive, hence the check
        // below.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
