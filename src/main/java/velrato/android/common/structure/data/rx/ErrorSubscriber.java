/*
 * Logs failures through Logger and ignores values and completion, for streams whose work happens
 * before they reach the subscriber.
 */
package velrato.android.common.structure.data.rx;

import rx.Subscriber;
import velrato.android.common.structure.data.logging.Logger;

/**
 * Subscribes to a stream whose values are handled along the way: only a failure is left, and it is logged.
 */
public class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Only errors reach the log; a stream that completes normally leaves no trace.
        Logger.logException(throwable);
    }
}
