/*
 * Sets and clears the three view fields of SearchGroupsItemViewHolder, looking them up in the
 * row's item view.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class SearchGroupsItemViewHolder_ViewBinding implements Unbinder {
  private SearchGroupsItemViewHolder target;

  @UiThread
  public SearchGroupsItemViewHolder_ViewBinding(SearchGroupsItemViewHolder target, View source) {
    this.target = target;

    // mRoot is a plain View, so findRequiredView checks only that it is present; the other two
    // lookups also check the widget class.
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupsItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
