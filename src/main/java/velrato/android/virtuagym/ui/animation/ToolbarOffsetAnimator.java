/*
 * Turns a stream of app bar offsets into one show or hide animation per threshold crossing,
 * remembering in shown which side the last offset fell on.
 */
package velrato.android.virtuagym.ui.animation;

import android.animation.AnimatorSet;
import android.view.animation.Interpolator;

/**
 * Plays the show set once an app bar's offset passes the threshold (offsets are zero or negative while it collapses)
 * and the hide set once it comes back, each once per crossing.
 */
public class ToolbarOffsetAnimator {
    private final int threshold;
    private final AnimatorSet showSet;
    private final AnimatorSet hideSet;
    private boolean shown;

    public ToolbarOffsetAnimator(int threshold, int durationMs, Interpolator interpolator, AnimatorSet showSet,
            AnimatorSet hideSet) {
        this.threshold = threshold;
        this.showSet = showSet;
        this.hideSet = hideSet;
        for (AnimatorSet set : new AnimatorSet[]{showSet, hideSet}) {
            set.setDuration(durationMs);
            set.setInterpolator(interpolator);
        }
    }

    public void updateOffset(int offset) {
        // With threshold -200, offset -250 means show and -150 means hide.
        boolean show = offset < threshold;
        // Repeated offsets on the same side do nothing; on a change the other set is cancelled
        // first so the two never run together.
        if (show != shown) {
            shown = show;
            (show ? hideSet : showSet).cancel();
            (show ? showSet : hideSet).start();
        }
    }
}
