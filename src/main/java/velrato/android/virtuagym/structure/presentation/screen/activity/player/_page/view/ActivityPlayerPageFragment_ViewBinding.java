/*
 * Fills the fragment's video and metadata view fields from views in the inflated root, and sets
 * them back to null on unbind. Each lookup by id fails with the quoted field name if the view is
 * missing or has the wrong type.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ActivityPlayerPageFragment_ViewBinding implements Unbinder {
  private ActivityPlayerPageFragment target;

  @UiThread
  public ActivityPlayerPageFragment_ViewBinding(ActivityPlayerPageFragment target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", ActivityVideoView.class);
    target.mMetadataView = Utils.findRequiredViewAsType(source, R.id.activity_metadata, "field 'mMetadataView'", ActivityMetadataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPlayerPageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMetadataView = null;
  }
}
