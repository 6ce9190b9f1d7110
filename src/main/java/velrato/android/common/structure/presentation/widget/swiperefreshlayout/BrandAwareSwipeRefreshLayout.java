/*
 * Sets the refresh spinner's colour scheme to the single AccentColor colour at inflation.
 */
package velrato.android.common.structure.presentation.widget.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * Pull-to-refresh with its spinner in the club's accent colour.
 */
public class BrandAwareSwipeRefreshLayout extends SwipeRefreshLayout {

    public BrandAwareSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With only one colour given, the spinner stays in that colour instead of cycling through
        // several.
        setColorSchemeColors(new AccentColor(context).getColor());
    }
}
