/*
 * On every frame, onAnimationUpdate interpolates hue, saturation and lightness linearly by the
 * animated fraction and caches the resulting colour. interpolatedColor returns that colour until
 * the next frame.
 */
package velrato.android.common.structure.presentation.animation;

import android.animation.ValueAnimator;
import android.support.v4.graphics.ColorUtils;

/**
 * Moves a colour towards endColor in HSL as an animation runs, from the colour the view shows when it starts
 * (currentHsl; startColor when it shows none), so a transition that begins half way continues from there. The hue
 * takes the short way round the colour wheel, or the long way when reverse is set. Subclasses apply
 * interpolatedColor() in onAnimationUpdate.
 */
public abstract class ColorTransitionListener implements ValueAnimator.AnimatorUpdateListener {
    private final int startColor;
    private final int endColor;
    private final boolean reverse;
    private float[] from;
    private int color;

    public ColorTransitionListener(int startColor, int endColor, boolean reverse) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.reverse = reverse;
        this.color = startColor;
    }

    /** The colour the view shows now, in HSL. */
    public abstract float[] currentHsl();

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // The start colour is captured on the first update, and again whenever the fraction is 0,
        // so a restarted animator begins from the colour shown at that moment.
        if (from == null || fraction == 0f) {
            from = currentHsl();
            if (from[0] == 0f && from[1] == 0f && from[2] == 0f) {
                ColorUtils.colorToHSL(startColor, from);
            }
        }
        float[] to = new float[3];
        ColorUtils.colorToHSL(endColor, to);
        float hueDistance = to[0] - from[0];
        // A gap over 180 degrees is shortened unless reverse is set, and with reverse a short gap
        // is lengthened instead. For example, going from 350 to 10 gives -340, which becomes +20,
        // so the hue passes through 0.
        if (Math.abs(hueDistance) > 180f != reverse) {
            hueDistance -= Math.signum(hueDistance) * 360f;
        }
        // Adding 360 before the modulo keeps the hue in [0, 360). For example, 350 + 20 × 0.5
        // reaches 360 and wraps to 0.
        float[] hsl = {
                (from[0] + hueDistance * fraction + 360f) % 360f,
                from[1] + (to[1] - from[1]) * fraction,
                from[2] + (to[2] - from[2]) * fraction};
        color = ColorUtils.HSLToColor(hsl);
    }

    public int interpolatedColor() {
        return color;
    }
}
