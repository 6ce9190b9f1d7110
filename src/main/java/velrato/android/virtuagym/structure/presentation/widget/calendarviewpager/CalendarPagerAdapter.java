/*
 * Maps each page position to a day offset from today and has the subclass build that day's
 * fragment, which also receives the position.
 */
package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import velrato.android.common.structure.data.time.Timestamp;

/**
 * Pages of days around today: page CENTER is today, page p the day p - CENTER days from it.
 */
public abstract class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_COUNT = 1000;
    /**
     * CENTER is 500, so offsets run from -500 on page 0 to 499 on page 999; page 497 gives -3.
     */
    public static final int CENTER = PAGE_COUNT / 2;

    public enum CalendarMode {
        DAY
    }

    public CalendarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract CalendarMode getMode();

    public abstract Fragment createFragment(Timestamp timestamp, int position);

    @Override
    public Fragment getItem(int position) {
        return createFragment(Timestamp.fromDayOffset(position - CENTER), position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
