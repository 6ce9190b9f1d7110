package velrato.android.common.structure.data.error;

import android.util.Log;

import rx.functions.Action1;

/**
 * The error handler of a stream whose failure the user needn't see: it is logged.
 */
public class DefaultErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Log.e("DefaultErrorAction", "Stream failed", throwable);
    }
}
