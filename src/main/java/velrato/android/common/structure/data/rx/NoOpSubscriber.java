/*
 * Overrides every callback with an empty body, so neither values, completion nor errors reach any
 * code.
 */
package velrato.android.common.structure.data.rx;

import rx.Subscriber;

/**
 * Runs an Observable for its side effects and drops what it emits, and its errors.
 */
public class NoOpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
