/*
 * Base class for the players. Subclasses call finished when their item ends, and the callback set
 * by the owner receives it. Before a callback is set, or after clearCallback, finished does
 * nothing.
 */
package velrato.android.ui.activity.playlist;

/**
 * Plays one kind of playlist item and tells its callback when the item is done.
 */
public abstract class ActivityPlayer {
    private PlayerCallback callback;

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        callback = null;
    }

    protected void finished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    public abstract void stop();

    public abstract void pause();

    public interface PlayerCallback {
        void onFinished();
    }
}
