/*
 * The calls HomePresenter makes on home's screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.view;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * What the home presenter shows: the unread count on its tab, the tab pages, and short messages.
 */
public interface HomeView {
    /**
     * Receives the unread notification count from HomePresenter, whatever its name suggests.
     */
    void setSelectedTab(int value);

    List<Fragment> getFragments();

    void showSnackbar(String text);
}
