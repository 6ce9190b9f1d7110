/*
 * Scroller that ignores any requested duration. Both startScroll overloads run for the duration
 * set in the constructor, 300 ms, so every page change the ViewPager animates takes the same time.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import kotlin.jvm.internal.Intrinsics;

public final class FixedSpeedScroller extends Scroller {
    private int duration;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        this.duration = 300;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument call would use Scroller's own default duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
