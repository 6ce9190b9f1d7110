/*
 * Clips the canvas to an oval the size of the view before the image draws, so nothing outside the
 * oval is drawn.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image cut to a circle, e.g. a member's picture.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Reused across draws so that onDraw allocates nothing; reset() clears the previous frame's
     * oval.
     */
    private final Path circle = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Size is read at each draw, so unequal width and height give an ellipse.
        circle.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
