/*
 * A frame holding a VideoView and a name label at the bottom. showActivityInfo sets both, and a
 * tap on the video toggles between start and pause. When embeddedInPlayer is set, start and pause
 * also post play and stop requests on VideoViewObservable, so the player follows the video. The
 * completion listener hears when the video ends.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.ui.activity.presentation.widget.video.activity.bus.VideoViewObservable;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoPresenter;

/**
 * An activity's video with its name. Starting it asks the player to play the activity; pausing asks it to stop.
 */
public class ActivityVideoView extends FrameLayout {
    /**
     * Off by default, so a video that is not embedded plays without posting any requests.
     */
    public boolean embeddedInPlayer;
    public final ActivityVideoPresenter presenter = new ActivityVideoPresenter(this);
    private final VideoView video;
    private final TextView name;
    private ActivityInfo activityInfo;
    private VideoPlaybackListener.VideoCompletionListener completionListener;

    public ActivityVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        name = new TextView(context);
        // The text size is in scaled pixels, the default unit of setTextSize; the padding below is
        // in raw pixels.
        name.setTextSize(20);
        name.setTextColor(Color.WHITE);
        name.setPadding(24, 24, 24, 24);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The listener is read when the video completes, so it may be set after construction; with
        // none set, the end of the video passes silently.
        video.setOnCompletionListener(player -> {
            if (completionListener != null) {
                completionListener.onVideoCompleted();
            }
        });
        video.setOnClickListener(v -> {
            // The current playing state picks the branch, so each tap flips the state.
            if (video.isPlaying()) {
                pausePlayback();
            } else {
                startPlayback();
            }
        });
    }

    public void setCompletionListener(VideoPlaybackListener.VideoCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void showActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        name.setText(activityInfo.definition.name);
        // The video URI is set only when the definition has a video.
        if (activityInfo.definition.hasVideo()) {
            video.setVideoURI(Uri.parse(activityInfo.definition.video));
        }
    }

    public void startPlayback() {
        video.start();
        // A play request needs an activity to send, so starting before showActivityInfo plays the
        // video locally only.
        if (embeddedInPlayer && activityInfo != null) {
            VideoViewObservable.requestPlay(activityInfo);
        }
    }

    public void pausePlayback() {
        video.pause();
        // Stop requests carry no activity, so pausing posts one even before any activity is shown.
        if (embeddedInPlayer) {
            VideoViewObservable.requestStop();
        }
    }
}
