/*
 * Each method returns a stream whose Number values come from the sync that runs on subscription.
 */
package velrato.android.common.structure.domain.syncer;

import rx.Observable;

/**
 * Syncs the signed-in user's data with the backend. Each stream runs its sync when subscribed to.
 */
public interface SyncProvider {

    Observable<Number> syncAll();

    Observable<Number> syncDefinitions();

    Observable<Number> syncEssentials();
}
