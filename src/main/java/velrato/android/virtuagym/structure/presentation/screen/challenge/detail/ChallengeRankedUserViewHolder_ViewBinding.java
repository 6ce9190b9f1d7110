/*
 * Binds the four view fields of a ChallengeRankedUserViewHolder for ButterKnife and clears them
 * again on unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ChallengeRankedUserViewHolder_ViewBinding implements Unbinder {
    private ChallengeRankedUserViewHolder target;

    @UiThread
    public ChallengeRankedUserViewHolder_ViewBinding(ChallengeRankedUserViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type, so a
        // layout missing any of these four views fails at bind time.
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
        target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
        target.mProfileImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mProfileImage'", ImageView.class);
        target.mDif = Utils.findRequiredViewAsType(source, R.id.dif, "field 'mDif'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeRankedUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail with the exception above; after that
        // each bound field is released.
        this.target = null;

        target.mUsername = null;
        target.mRank = null;
        target.mProfileImage = null;
        target.mDif = null;
    }
}
