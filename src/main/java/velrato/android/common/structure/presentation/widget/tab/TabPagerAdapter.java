/*
 * Keeps two parallel lists, titles and fragments, filled together by addPage; the pager reads a
 * page and its title by the same position.
 */
package velrato.android.common.structure.presentation.widget.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab bar, in the order they are added, each with its title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index i here belongs with index i in pages; only addPage writes either list, which keeps
     * their sizes equal.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addPage(String title, Fragment page) {
        titles.add(title);
        pages.add(page);
        // Tells the attached ViewPager that the count changed, so the new tab shows.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Always returns the same fragment instance; FragmentPagerAdapter calls this only when no
        // fragment for the position exists yet.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
