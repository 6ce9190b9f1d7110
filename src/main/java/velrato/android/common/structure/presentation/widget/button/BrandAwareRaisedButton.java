/*
 * Tints the button's background once, at inflation, with the colour AccentColor gives for the
 * context.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A raised button in the club's accent colour.
 */
public class BrandAwareRaisedButton extends AppCompatButton {

    public BrandAwareRaisedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ColorStateList.valueOf gives one colour for every state, so pressed and disabled buttons
        // keep the same tint.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(new AccentColor(context).getColor()));
    }
}
