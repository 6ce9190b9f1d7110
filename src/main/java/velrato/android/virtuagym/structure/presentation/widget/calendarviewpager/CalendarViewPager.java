/*
 * A plain ViewPager with only the constructor that takes attributes, so it is built by inflating a
 * layout rather than from code.
 */
package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of calendar pages (see CalendarPagerAdapter).
 */
public class CalendarViewPager extends ViewPager {

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
