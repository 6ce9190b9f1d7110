/*
 * Adapts an ordered list of sync items to an Observable source. Each subscription reruns the whole
 * list synchronously on the subscribing thread.
 */
package velrato.android.common.structure.domain.syncer;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs the items one after the other, in the list's order, on the subscriber's thread. When all have run it emits
 * how many did, once, and completes; the first that fails ends the stream with its error, and the items after it
 * don't run. Unsubscribing stops it before the next item.
 */
public class SyncItemsOnSubscribe implements Observable.OnSubscribe<Number> {
    private final List<SyncItem> items;

    public SyncItemsOnSubscribe(List<SyncItem> items) {
        this.items = items;
    }

    @Override
    public void call(Subscriber<? super Number> subscriber) {
        try {
            for (SyncItem item : items) {
                // Checked before each item, never during one. After an early stop nothing is
                // emitted, neither the count nor completion.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                item.sync();
            }
        } catch (Exception e) {
            subscriber.onError(e);
            return;
        }
        // For an empty list this emits 0 and completes at once.
        subscriber.onNext(items.size());
        subscriber.onCompleted();
    }
}
