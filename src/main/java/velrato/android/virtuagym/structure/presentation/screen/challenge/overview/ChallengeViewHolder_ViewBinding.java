/*
 * Butter Knife binding for ChallengeViewHolder, which ButterKnife.bind finds by its class name.
 * The constructor assigns the six @BindView fields straight into the holder from the row view.
 * unbind clears them again, and it may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ChallengeViewHolder_ViewBinding implements Unbinder {
    private ChallengeViewHolder holder;

    @UiThread
    public ChallengeViewHolder_ViewBinding(ChallengeViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text only names the field in that error.
        holder.challengeAvatar = Utils.findRequiredViewAsType(view, R.id.challenge_avatar, "field 'challengeAvatar'", ImageView.class);
        holder.mChallengeTitle = Utils.findRequiredViewAsType(view, R.id.challenge_title, "field 'mChallengeTitle'", TextView.class);
        holder.mProgressBar = Utils.findRequiredViewAsType(view, R.id.challenge_progress, "field 'mProgressBar'", ProgressBar.class);
        holder.mTimeRemainingJoined = Utils.findRequiredViewAsType(view, R.id.time_remaining_joined, "field 'mTimeRemainingJoined'", TextView.class);
        holder.mTimeRemainingUnJoined = Utils.findRequiredViewAsType(view, R.id.time_remaining_unjoined, "field 'mTimeRemainingUnJoined'", TextView.class);
        holder.mJoinButton = Utils.findRequiredViewAsType(view, R.id.join_challenge, "field 'mJoinButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeViewHolder holder = this.holder;
        // A second unbind fails here instead of re-nulling fields.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            // Nulling the fields drops the holder's references to the row's views.
            holder.challengeAvatar = null;
            holder.mChallengeTitle = null;
            holder.mProgressBar = null;
            holder.mTimeRemainingJoined = null;
            holder.mTimeRemainingUnJoined = null;
            holder.mJoinButton = null;
        }
    }
}
