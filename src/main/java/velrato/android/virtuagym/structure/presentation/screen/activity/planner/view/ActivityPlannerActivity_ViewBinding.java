/*
 * Fills the activity's toolbar, tab layout and view pager fields from views in a given root, and
 * sets them back to null on unbind. findRequiredViewAsType looks each view up by id and casts it
 * to the field's type. The quoted field name appears in its error if a view is missing or has the
 * wrong type.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class ActivityPlannerActivity_ViewBinding implements Unbinder {
  private ActivityPlannerActivity target;

  @UiThread
  public ActivityPlannerActivity_ViewBinding(ActivityPlannerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.tablayout, "field 'mTabLayout'", BrandAwareTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPlannerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
