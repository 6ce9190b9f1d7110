/*
 * Callback through which the group results page hands a chosen group to whoever hosts that page.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group;

import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

/**
 * Hears a group picked in the group search results.
 */
public interface GroupClickListener {
    void onGroupClicked(GroupItem item);
}
