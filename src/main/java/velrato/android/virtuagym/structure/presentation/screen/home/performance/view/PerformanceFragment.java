package velrato.android.virtuagym.structure.presentation.screen.home.performance.view;

import android.support.v4.app.Fragment;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * The performance tab of home. Its content is not part of this code yet: the tab shows an empty page.
 */
public class PerformanceFragment extends Fragment implements BottomNavigationItem.OnTabSelectedListener {
}
