/*
 * Sets the background to AccentColor's primary colour at inflation, after the layout's attributes
 * are read, so a background given in XML is replaced.
 */
package velrato.android.common.structure.presentation.widget.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A toolbar in the club's primary colour.
 */
public class BrandAwareToolbar extends Toolbar {

    public BrandAwareToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(new AccentColor(context).getPrimaryColor());
    }
}
