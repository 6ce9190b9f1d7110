/*
 * Adapts Observable.zip to an OnSubscribe that emits each round of values from the given streams
 * as one list.
 */
package velrato.android.common.structure.data;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs the streams together and gives, once each has given a value, the list of their first values in order.
 */
public class ZipFunction implements Observable.OnSubscribe<List<Object>> {
    private final List<Observable<?>> observables;

    public ZipFunction(List<Observable<?>> observables) {
        this.observables = observables;
    }

    @Override
    public void call(Subscriber<? super List<Object>> subscriber) {
        // zip pairs values by position, so a list is emitted for each round in which every stream
        // has a new value, in the order the streams were given. The whole stream completes when
        // the shortest one does.
        Observable.zip(observables, values -> Arrays.asList(values)).subscribe(subscriber);
    }
}
