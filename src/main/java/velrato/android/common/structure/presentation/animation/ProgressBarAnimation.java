/*
 * Each frame, the animation framework calls applyTransformation, which writes an integer progress
 * between the two values to the bar.
 */
package velrato.android.common.structure.presentation.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar's progress from one value to another; its secondary progress is set as given.
 */
public class ProgressBarAnimation extends Animation {
    private final ProgressBar progressBar;
    private final int from;
    private final float to;

    public ProgressBarAnimation(ProgressBar progressBar, int from, float to, int secondaryProgress) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        // This runs at construction, before the animation starts, so the secondary bar jumps
        // straight to its value and is never animated.
        progressBar.setSecondaryProgress(secondaryProgress);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // This is a linear blend, and the cast truncates it: with from 20, to 80.5 and
        // interpolatedTime 1, progress is (int) (20 + 60.5 * 1) = 80.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
