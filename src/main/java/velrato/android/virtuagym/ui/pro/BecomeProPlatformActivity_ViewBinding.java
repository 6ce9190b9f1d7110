/*
 * Binds the platform activity's toolbar and WebView from a given root view, and clears those
 * fields on unbind.
 */
package velrato.android.virtuagym.ui.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class BecomeProPlatformActivity_ViewBinding implements Unbinder {
  private BecomeProPlatformActivity target;

  @UiThread
  public BecomeProPlatformActivity_ViewBinding(BecomeProPlatformActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has another type, so a layout without
    // these ids fails right here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.browser, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeProPlatformActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a retry after this point also
    // hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
