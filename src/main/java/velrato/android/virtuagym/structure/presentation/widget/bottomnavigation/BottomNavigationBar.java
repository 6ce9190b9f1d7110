/*
 * Subclass of AHBottomNavigation with only the (Context, AttributeSet) constructor, which the
 * layout inflater calls, so the bar can be declared in XML.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * The bottom tab bar of home.
 */
public class BottomNavigationBar extends AHBottomNavigation {

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
