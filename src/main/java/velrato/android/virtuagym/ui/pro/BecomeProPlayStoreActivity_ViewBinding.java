/*
 * Binds the upsell screen's root view and attaches debounced click listeners to its two buttons.
 * It keeps the button references so unbind can detach those listeners.
 */
package velrato.android.virtuagym.ui.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class BecomeProPlayStoreActivity_ViewBinding implements Unbinder {
  private BecomeProPlayStoreActivity target;

  private View becomeProView;

  private View noThanksView;

  @UiThread
  public BecomeProPlayStoreActivity_ViewBinding(final BecomeProPlayStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so all three views must exist in the layout.
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    view = Utils.findRequiredView(source, R.id.become_pro, "method 'onBecomeProClicked'");
    becomeProView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // cannot push the purchase screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBecomeProClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_thanks, "method 'goBack'");
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeProPlayStoreActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;

    // After unbind the buttons no longer call back into the activity, and their references are
    // released.
    becomeProView.setOnClickListener(null);
    becomeProView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
  }
}
