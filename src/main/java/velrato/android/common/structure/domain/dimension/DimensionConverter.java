/*
 * Multiplies dp by the screen density, read once at construction, and rounds to the nearest pixel;
 * at density 2.625, 16 dp gives 42 px.
 */
package velrato.android.common.structure.domain.dimension;

import android.content.Context;

import javax.inject.Inject;

/**
 * Converts density-independent pixels to pixels of the device's screen.
 */
public class DimensionConverter {
    private final float density;

    @Inject
    public DimensionConverter(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int dpToPx(float dp) {
        return Math.round(dp * density);
    }
}
