/*
 * Looks up the zone bar's bar, label and label-value views under the source view and stores them
 * in the bar's fields. A lookup fails with a message naming the field if its view is missing or of
 * the wrong type. unbind clears those fields and may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class HeartRateZoneBar_ViewBinding implements Unbinder {
  private HeartRateZoneBar target;

  @UiThread
  public HeartRateZoneBar_ViewBinding(HeartRateZoneBar target, View source) {
    this.target = target;

    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
    target.mLabel = Utils.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabelValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'mLabelValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneBar target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBar = null;
    target.mLabel = null;
    target.mLabelValue = null;
  }
}
