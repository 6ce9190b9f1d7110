/*
 * Tints the field's background, which draws its underline, once at inflation with AccentColor's
 * colour.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A text field underlined in the club's accent colour.
 */
public class BrandAwareEditText extends AppCompatEditText {

    public BrandAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One colour for every state, so focused and unfocused fields share the underline colour.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(new AccentColor(context).getColor()));
    }
}
