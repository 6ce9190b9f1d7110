/*
 * Stops the client plan's refresh spinner whatever the event. The fragment subscribes it to
 * cancelled syncs, so a cancel doesn't leave the spinner running.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import rx.functions.Action1;

public final class HideLoadingSubscriber<T> implements Action1 {
    final ClientPlanPresenter presenter;

    public HideLoadingSubscriber(ClientPlanPresenter clientPlanPresenter) {
        this.presenter = clientPlanPresenter;
    }

    @Override
    public final void call(Object event) {
        ClientPlanPresenter.getView(this.presenter).hideLoading();
    }
}
