/*
 * Binds the RecyclerView field of ChallengeRankingFragment for ButterKnife and releases it on
 * unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ChallengeRankingFragment_ViewBinding implements Unbinder {
    private ChallengeRankingFragment target;

    @UiThread
    public ChallengeRankingFragment_ViewBinding(ChallengeRankingFragment target, View source) {
        this.target = target;

        // Throws if the fragment layout has no RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeRankingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws; after that the list field is
        // released.
        this.target = null;

        target.mRecyclerView = null;
    }
}
