/*
 * Relays each search-field edit from the screen to the result pages through one static stream. A
 * page hears only the queries posted after it subscribes, and it must unsubscribe the returned
 * Subscription itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The social search's query as the user types it, for the result pages to follow.
 */
public final class SocialSearchRx {
    private static final PublishSubject<String> QUERIES = PublishSubject.create();

    private SocialSearchRx() {
    }

    public static void post(String query) {
        QUERIES.onNext(query);
    }

    public static Subscription subscribe(Action1<String> onQuery) {
        return QUERIES.subscribe(onQuery);
    }
}
