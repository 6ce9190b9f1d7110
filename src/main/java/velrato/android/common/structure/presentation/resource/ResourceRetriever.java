/*
 * Each method forwards one call to the injected Context or to its Resources, so callers get
 * strings, plurals and flags without holding a Context.
 */
package velrato.android.common.structure.presentation.resource;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Inject;

/**
 * Reads the app's resources for classes that hold no Context of their own.
 */
public class ResourceRetriever {
    private final Context context;

    @Inject
    public ResourceRetriever(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * With no formatArgs, Java picks getString(int) instead of this overload.
     */
    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /** The plural form for the quantity, which is also its format argument. */
    public String getPlural(int resId, int quantity) {
        // The quantity is passed twice, once to pick the form and once to fill it: in English, 3
        // picks the "other" form and its %d becomes 3.
        return getResources().getQuantityString(resId, quantity, quantity);
    }

    public boolean getBoolean(int resId) {
        return getResources().getBoolean(resId);
    }
}
