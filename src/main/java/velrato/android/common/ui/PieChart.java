/*
 * Draws a pie chart. calculateSlices turns raw values into angles, and the caller passes them to
 * setValues with a matching colour array and a size. onDraw then sweeps the slices clockwise from
 * the top, centred in the view. The setters don't redraw, so a caller that changes data after the
 * first draw must invalidate the view.
 */
package velrato.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie of coloured slices, drawn in a square of the given size in the middle of the view.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float[] slices = new float[0];
    private int[] colors = new int[0];
    private int sizeInPx;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The angle in degrees of each value's slice: its share of the sum of all values. */
    public static float[] calculateSlices(float[] values) {
        // Example: values 1, 1 and 2 sum to 4, so the slices are 90, 90 and 180 degrees; an empty
        // array gives an empty array.
        float total = 0;
        for (float value : values) {
            total += value;
        }
        float[] slices = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            slices[i] = 360f * values[i] / total;
        }
        return slices;
    }

    public void setValues(float[] slices) {
        this.slices = slices;
    }

    public void setSizeInPx(int sizeInPx) {
        this.sizeInPx = sizeInPx;
    }

    /** One colour per slice, in the same order. */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - sizeInPx) / 2f;
        float top = (getHeight() - sizeInPx) / 2f;
        bounds.set(left, top, left + sizeInPx, top + sizeInPx);
        // -90 degrees is twelve o'clock in Canvas angles. Each arc starts where the previous one
        // ended, and colors needs at least as many entries as slices.
        float start = -90f;
        for (int i = 0; i < slices.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawArc(bounds, start, slices[i], true, paint);
            start += slices[i];
        }
    }
}
