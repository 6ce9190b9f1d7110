/*
 * Adds nothing to AppBarLayout; it only passes both constructors through.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * The app bar of the challenge screen.
 */
public class ControllableAppBarLayout extends AppBarLayout {

    public ControllableAppBarLayout(Context context) {
        super(context);
    }

    /**
     * The attribute-set constructor is the one layout inflation calls.
     */
    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
