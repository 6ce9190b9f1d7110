package velrato.android.common.structure.data.error;

import com.crashlytics.android.Crashlytics;

import rx.functions.Action1;

/**
 * The error handler of a call whose failure the screen does not show: the error is logged and dropped.
 */
public class DefaultErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable error) {
        Crashlytics.log("Unhandled error: " + error);
    }
}
