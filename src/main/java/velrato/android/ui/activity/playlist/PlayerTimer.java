/*
 * Posts its end action on the main looper after duration milliseconds.
 */
package velrato.android.ui.activity.playlist;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a played item down on the main thread and runs its end action when the duration has passed.
 */
public class PlayerTimer {
    /** In milliseconds. */
    public int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onEnd;

    public PlayerTimer(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    public void start() {
        // Removing any pending end first means a repeated start restarts the countdown instead of
        // queuing a second end action.
        handler.removeCallbacks(onEnd);
        handler.postDelayed(onEnd, duration);
    }

    public void stop() {
        handler.removeCallbacks(onEnd);
    }
}
