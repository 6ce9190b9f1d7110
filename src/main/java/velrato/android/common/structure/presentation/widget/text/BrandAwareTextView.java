/*
 * Sets the text colour at inflation to AccentColor's colour, after the superclass has read the
 * layout's attributes, so a textColor given in XML is replaced.
 */
package velrato.android.common.structure.presentation.widget.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A text in the club's accent colour.
 */
public class BrandAwareTextView extends AppCompatTextView {

    public BrandAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(new AccentColor(context).getColor());
    }
}
