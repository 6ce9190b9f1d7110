/*
 * Binds the Pin's mPin field to the R.id.pin view under a given root, and clears it again on
 * unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Binder for HeartRateZoneBar.Pin.
 */
public class HeartRateZoneBar$Pin_ViewBinding implements Unbinder {
  private HeartRateZoneBar.Pin target;

  @UiThread
  public HeartRateZoneBar$Pin_ViewBinding(HeartRateZoneBar.Pin target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks R.id.pin, naming the field in its message.
    target.mPin = Utils.findRequiredView(source, R.id.pin, "field 'mPin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneBar.Pin target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPin = null;
  }
}
