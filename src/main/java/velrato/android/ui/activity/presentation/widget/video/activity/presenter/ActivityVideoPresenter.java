/*
 * A presenter that binds an activity into its ActivityVideoView and, when autoPlay is set, starts
 * playback right away.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import android.util.Log;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;

/**
 * Gets an activity's video ready in its view, and starts it when asked.
 */
public class ActivityVideoPresenter {
    private final ActivityVideoView view;

    public ActivityVideoPresenter(ActivityVideoView view) {
        this.view = view;
    }

    public void log(String message) {
        Log.d("ActivityVideoPresenter", message);
    }

    public void prepare(ActivityInfo activityInfo, boolean autoPlay) {
        // Binding comes first, so the view has its video address and activity before start; the
        // play request needs that activity.
        view.showActivityInfo(activityInfo);
        if (autoPlay) {
            view.startPlayback();
        }
    }
}
