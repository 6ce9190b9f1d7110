/*
 * Immutable description of one bottom tab, which BottomNavigationPresenter reads to build both the
 * tab bar entry and the pager page.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model;

import android.graphics.drawable.Drawable;

/**
 * One tab of the bottom navigation: its page (a fragment that is an OnTabSelectedListener), title and icon.
 */
public class BottomNavigationItem {
    /**
     * BottomNavigationPresenter casts this to Fragment, so a page that is not a Fragment fails
     * with a ClassCastException when the pager asks for it.
     */
    public final OnTabSelectedListener page;
    public final String title;
    public final Drawable icon;
    public final String contentDescription;

    /** A tab's page; it hears when its tab is chosen. */
    public interface OnTabSelectedListener {
        /** Its tab was chosen: a page with its own toolbar makes it the screen's action bar again. */
        default void refreshToolbar() {
        }

        /** Its tab was chosen: the page's presenter is ready to use. */
        default void ensurePresenter() {
        }
    }

    public BottomNavigationItem(OnTabSelectedListener page, String title, Drawable icon, String contentDescription) {
        this.page = page;
        this.title = title;
        this.icon = icon;
        this.contentDescription = contentDescription;
    }
}
