/*
 * Finds each bound child of ActivityStrengthDataView by id inside the given source view and stores
 * it in the matching field; unbind clears those fields. A missing id or a view of the wrong type
 * makes the lookup fail, and the field name is given in the message.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.ui.R;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView;

public class ActivityStrengthDataView_ViewBinding implements Unbinder {
  private ActivityStrengthDataView target;

  @UiThread
  public ActivityStrengthDataView_ViewBinding(ActivityStrengthDataView target, View source) {
    this.target = target;

    // mMainSet only needs to be a View, so it skips the type check the other lookups make.
    target.mMainSet = Utils.findRequiredView(source, R.id.main_stat_holder, "field 'mMainSet'");
    target.mMainSetTitle = Utils.findRequiredViewAsType(source, R.id.main_stat_title, "field 'mMainSetTitle'", TextView.class);
    target.mMainSetValue = Utils.findRequiredViewAsType(source, R.id.main_stat_value, "field 'mMainSetValue'", UnitTextView.class);
    target.mSetsContainer = Utils.findRequiredViewAsType(source, R.id.sets_container, "field 'mSetsContainer'", LinearLayout.class);
    target.mStrengthSets = Utils.findRequiredViewAsType(source, R.id.sets, "field 'mStrengthSets'", StrengthSetContainerView.class);
    target.mActivityNote = Utils.findRequiredViewAsType(source, R.id.activity_note, "field 'mActivityNote'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStrengthDataView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view's references to its children, so any later access through
    // them fails with a null reference.
    target.mMainSet = null;
    target.mMainSetTitle = null;
    target.mMainSetValue = null;
    target.mSetsContainer = null;
    target.mStrengthSets = null;
    target.mActivityNote = null;
  }
}
