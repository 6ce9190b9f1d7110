package velrato.android.virtuagym.structure.presentation.screen.home.community.view;

import android.support.v4.app.Fragment;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * The community tab of home. Its content is not part of this code yet: the tab shows an empty page.
 */
public class CommunityFragment extends Fragment implements BottomNavigationItem.OnTabSelectedListener {
}
