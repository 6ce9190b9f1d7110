/*
 * Holds one group search result: a fixed id, title and image path, plus a writable placeholder
 * drawable id that starts as the small group placeholder.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class GroupItem {
    public final int id;
    public final String title;
    public final String imagePath;
    public int placeholderResId;

    public GroupItem(int id, String title, String imagePath) {
        this.id = id;
        this.title = title;
        this.imagePath = imagePath;
        this.placeholderResId = R.drawable.placeholder_group_small;
    }
}
