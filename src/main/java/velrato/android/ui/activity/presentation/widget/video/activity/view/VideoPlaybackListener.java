/*
 * A namespace for the callback an activity video gives its page when playback finishes.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

/**
 * What an activity video tells its page.
 */
public interface VideoPlaybackListener {

    interface VideoCompletionListener {
        void onVideoCompleted();
    }
}
