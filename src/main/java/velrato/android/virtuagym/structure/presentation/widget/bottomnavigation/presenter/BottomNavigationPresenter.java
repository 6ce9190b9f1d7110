/*
 * init must run first. It stores the items, bar, pager and listener, gives the pager one page per
 * item in list order, and adds one tab per item in the same order, so a tab index is also a pager
 * position. After that, tab taps go to select, onResume prepares the current page again, and
 * updateTab sets badges.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import java.util.List;

import javax.inject.Inject;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * Joins the bottom tab bar and the pager of tab pages: choosing a tab shows its page and tells the page and the
 * listener.
 */
public class BottomNavigationPresenter {
    private List<BottomNavigationItem> items;
    private BottomNavigationBar bar;
    private AHBottomNavigationViewPager pager;
    private Listener listener;

    public interface Listener {
        void onTabSelected(int position);
    }

    @Inject
    public BottomNavigationPresenter() {
    }

    /**
     * Must be called before select, onResume or updateTab, which all use the fields it sets.
     * Calling it a second time adds every tab to the bar again.
     */
    public void init(final List<BottomNavigationItem> items, BottomNavigationBar bar, AHBottomNavigationViewPager pager,
                     Listener listener, FragmentManager fragmentManager) {
        this.items = items;
        this.bar = bar;
        this.pager = pager;
        this.listener = listener;
        // With the limit equal to the page count, every tab page stays alive off screen, so
        // switching tabs does not rebuild their fragments.
        pager.setOffscreenPageLimit(items.size());
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Returns the caller's own fragment instance. FragmentPagerAdapter asks for it
                // only when no fragment is attached yet for that position.
                return (Fragment) items.get(position).page;
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        for (BottomNavigationItem item : items) {
            bar.addItem(new AHBottomNavigationItem(item.title, item.icon));
        }
        bar.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Runs even when the tab was already selected, so a repeat tap still refreshes the
                // toolbar and tells the listener. Returning true lets the bar mark the tab as
                // selected.
                select(position);
                return true;
            }
        });
    }

    private void select(int position) {
        // Passing false switches pages without the swipe animation.
        pager.setCurrentItem(position, false);
        items.get(position).page.refreshToolbar();
        listener.onTabSelected(position);
    }

    /** The screen is back: the shown page's presenter is ready and its toolbar is the action bar. */
    public void onResume() {
        // Uses the pager's current page, which select keeps in step with the bar.
        BottomNavigationItem.OnTabSelectedListener page = items.get(pager.getCurrentItem()).page;
        page.ensurePresenter();
        page.refreshToolbar();
    }

    /** Shows the value as the tab's badge; 0 takes the badge away. */
    public void updateTab(int index, int value) {
        // A value of 5 shows "5". Any value of 0 or below, such as -2, clears the badge just as 0
        // does.
        bar.setNotification(value > 0 ? String.valueOf(value) : "", index);
    }
}
