/*
 * Counts the cached notifications not marked as viewed, reading the JSON array from preferences
 * only when the returned Observable is subscribed, and again on each new subscription.
 */
package velrato.android.virtuagym.structure.domain.notification.repository;

import org.json.JSONArray;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.CommonApp;

/**
 * The user's notifications, as the last sync kept them ("sync_data.notifications").
 */
public class NotificationRepository {

    @Inject
    public NotificationRepository() {
    }

    /** How many of them the user has not seen yet. */
    public Observable<Integer> findUnViewedAmount() {
        return Observable.fromCallable(() -> {
            JSONArray notifications = new JSONArray(CommonApp.prefs.getString("sync_data.notifications", "[]"));
            int unviewed = 0;
            for (int i = 0; i < notifications.length(); i++) {
                // optBoolean gives false when "viewed" is missing, so such entries count as
                // unviewed, e.g. [{"viewed":true},{}] gives 1; malformed JSON or a non-object
                // entry makes the Observable emit an error instead.
                unviewed += notifications.getJSONObject(i).optBoolean("viewed") ? 0 : 1;
            }
            return unviewed;
        });
    }
}
