/*
 * Tints the spinner's indeterminate drawable once, at inflation, with AccentColor's colour.
 */
package velrato.android.common.structure.presentation.widget.loader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A spinning loader in the club's accent colour.
 */
public class BrandAwareLoader extends ProgressBar {

    public BrandAwareLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the accent.
        getIndeterminateDrawable().setColorFilter(new AccentColor(context).getColor(), PorterDuff.Mode.SRC_IN);
    }
}
