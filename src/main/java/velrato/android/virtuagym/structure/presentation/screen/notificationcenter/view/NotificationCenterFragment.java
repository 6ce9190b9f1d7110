package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import android.support.v4.app.Fragment;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;

/**
 * The notifications tab of home. Its content is not part of this code yet: the tab shows an empty page.
 */
public class NotificationCenterFragment extends Fragment implements BottomNavigationItem.OnTabSelectedListener {
}
