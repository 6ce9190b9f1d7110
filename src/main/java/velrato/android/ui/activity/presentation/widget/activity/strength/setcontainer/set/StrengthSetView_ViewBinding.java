/*
 * Binds StrengthSetView's set-value and weight fields to their child views once, at construction,
 * and clears them again on unbind. The binding holds its target only until unbind.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.ui.R;

/**
 * Binder for StrengthSetView. R.id.set_value and R.id.weight are pinned to the ids its @BindView names.
 */
public class StrengthSetView_ViewBinding implements Unbinder {
  private StrengthSetView target;

  @UiThread
  public StrengthSetView_ViewBinding(StrengthSetView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, and names the field in its message.
    target.mSetValue = Utils.findRequiredViewAsType(source, R.id.set_value, "field 'mSetValue'", UnitTextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrengthSetView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetValue = null;
    target.mWeight = null;
  }
}
