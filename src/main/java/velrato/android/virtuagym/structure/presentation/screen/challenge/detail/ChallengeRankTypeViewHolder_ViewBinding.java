/*
 * Binds the spinner field of a ChallengeRankTypeViewHolder for ButterKnife and clears it again on
 * unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ChallengeRankTypeViewHolder_ViewBinding implements Unbinder {
    private ChallengeRankTypeViewHolder target;

    @UiThread
    public ChallengeRankTypeViewHolder_ViewBinding(ChallengeRankTypeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or that view is not
        // an AppCompatSpinner.
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.challenge_ranks, "field 'mSpinner'", AppCompatSpinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeRankTypeViewHolder target = this.target;
        // Unbinding twice throws: the first call nulls target, and the second call detects this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinner = null;
    }
}
