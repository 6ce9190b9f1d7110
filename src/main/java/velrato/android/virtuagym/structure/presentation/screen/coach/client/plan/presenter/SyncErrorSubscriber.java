/*
 * Stops the client plan's refresh spinner when a sync fails; the error itself is neither shown nor
 * passed on.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import rx.functions.Action1;

public final class SyncErrorSubscriber<T> implements Action1 {
    final ClientPlanPresenter presenter;

    public SyncErrorSubscriber(ClientPlanPresenter clientPlanPresenter) {
        this.presenter = clientPlanPresenter;
    }

    @Override
    public final void call(Object error) {
        ClientPlanPresenter.getView(this.presenter).hideLoading();
    }
}
