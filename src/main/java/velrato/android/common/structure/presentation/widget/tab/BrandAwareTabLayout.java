/*
 * Reads AccentColor once and uses its primary colour for the bar's background and its accent
 * colour for the selected-tab indicator.
 */
package velrato.android.common.structure.presentation.widget.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * Tabs on the club's primary colour, the selected one marked in its accent colour.
 */
public class BrandAwareTabLayout extends TabLayout {

    public BrandAwareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One AccentColor instance serves both calls.
        AccentColor accentColor = new AccentColor(context);
        setBackgroundColor(accentColor.getPrimaryColor());
        setSelectedTabIndicatorColor(accentColor.getColor());
    }
}
