/*
 * Fills SearchGroupsFragment's RecyclerView, ProgressBar and NoContentView fields from the
 * fragment's view, and clears them again on unbind; ButterKnife.bind in onViewCreated creates it.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class SearchGroupsFragment_ViewBinding implements Unbinder {
  private SearchGroupsFragment target;

  @UiThread
  public SearchGroupsFragment_ViewBinding(SearchGroupsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", ProgressBar.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoader = null;
    target.mNoContentView = null;
  }
}
