/*
 * Row holder for the group search list. It binds its root, image and title views, then receives a
 * click listener and an image loader by injection; SearchGroupsAdapter uses all of them when
 * binding an item.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupClickListener;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

public class SearchGroupsItemViewHolder extends RecyclerView.ViewHolder {
    @Inject public GroupClickListener clickListener;
    @Inject public ImageLoader imageLoader;
    @BindView(R.id.root)
    View mRoot;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Set by the adapter on each bind; the root's click listener reads it at tap time.
     */
    GroupItem item;

    public SearchGroupsItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both injected fields must be set before the adapter's first bind, which uses imageLoader
        // and, on tap, clickListener.
        Injector.fromView(itemView).inject(this);
    }
}
