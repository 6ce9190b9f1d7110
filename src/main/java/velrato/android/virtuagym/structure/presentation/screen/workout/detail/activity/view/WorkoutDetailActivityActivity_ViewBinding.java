/*
 * Implements ButterKnife's Unbinder for WorkoutDetailActivityActivity. The constructor looks up
 * the toolbar, tab layout and pager in the source view and assigns them to the activity's fields;
 * it fails if any view is missing or of the wrong type. unbind clears those fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class WorkoutDetailActivityActivity_ViewBinding implements Unbinder {
    private WorkoutDetailActivityActivity target;

    @UiThread
    public WorkoutDetailActivityActivity_ViewBinding(WorkoutDetailActivityActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.tablayout, "field 'mTabLayout'", BrandAwareTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WorkoutDetailActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields are cleared, so a repeated unbind is caught by the
        // check above.
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
