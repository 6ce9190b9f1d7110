/*
 * Tints only the thumb with AccentColor's colour at inflation; the track keeps its theme tint.
 */
package velrato.android.common.structure.presentation.widget.switchcompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * A switch whose thumb has the club's accent colour.
 */
public class BrandAwareSwitch extends SwitchCompat {

    public BrandAwareSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One colour covers all states, so the thumb looks the same whether the switch is on or
        // off.
        setThumbTintList(ColorStateList.valueOf(new AccentColor(context).getColor()));
    }
}
