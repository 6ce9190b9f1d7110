package velrato.android.common.structure.data.error;

import android.util.Log;

import rx.functions.Action1;

/**
 * The error end of a subscription that has nothing to show for a failure: it logs it.
 */
public class DefaultErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Log.e("DefaultErrorAction", "Request failed", throwable);
    }
}
