/*
 * Holds the views of one ranked-user row (name, rank, profile image and difference text), plus an
 * image loader and a navigator supplied by the injector.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

public class ChallengeRankedUserViewHolder extends RecyclerView.ViewHolder {

    @Inject public ImageLoader imageLoader;
    @Inject public ActivityNavigator actionPresenter;

    @BindView(R.id.username) TextView mUsername;
    @BindView(R.id.rank) TextView mRank;
    /**
     * This image id comes from a library's R class, not the app's own.
     */
    @BindView(com.facebook.R.id.image) ImageView mProfileImage;
    @BindView(R.id.dif) TextView mDif;

    public ChallengeRankedUserViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Injection runs after view binding and fills imageLoader and actionPresenter, which
        // ChallengeRankingAdapter uses when it binds the row.
        Injector.forView(view).inject(this);
    }
}
