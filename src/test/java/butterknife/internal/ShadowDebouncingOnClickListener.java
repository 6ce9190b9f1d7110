/*
 * Robolectric shadow that replaces DebouncingOnClickListener.onClick so every click runs doClick
 * directly.
 */
package butterknife.internal;

import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * ButterKnife takes one click at a time: after a click it waits for a runnable it posts to the main looper. Robolectric
 * drops what is still queued when a test ends, which would leave the bound clicks of every later test ignored; in the
 * tests each click is taken.
 */
@Implements(DebouncingOnClickListener.class)
public class ShadowDebouncingOnClickListener {
    /**
     * Robolectric injects the listener being shadowed here; its doClick is the bound handler,
     * reached without the enabled flag or the posted reset.
     */
    @RealObject
    private DebouncingOnClickListener realObject;

    @Implementation
    protected void onClick(View view) {
        realObject.doClick(view);
    }
}
