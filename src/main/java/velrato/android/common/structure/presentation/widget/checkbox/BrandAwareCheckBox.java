/*
 * The constructor tints the box with AccentColor's colour for the context; setColor can later
 * replace that tint with any colour.
 */
package velrato.android.common.structure.presentation.widget.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A check box in the club's accent colour, or in the colour a screen sets.
 */
public class BrandAwareCheckBox extends AppCompatCheckBox {

    public BrandAwareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(new AccentColor(context).getColor());
    }

    public void setColor(int color) {
        // One colour covers all states, so checked and unchecked boxes share the tint.
        CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(color));
    }
}
