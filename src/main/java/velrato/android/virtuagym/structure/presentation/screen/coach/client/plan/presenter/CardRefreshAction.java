/*
 * When a sync finishes, stops the client plan's refresh spinner and then refreshes its cards,
 * reaching the view through ClientPlanPresenter.getView, which throws if no view is attached yet.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.RefreshAction;

public final class CardRefreshAction extends RefreshAction {
    final ClientPlanPresenter presenter;

    public CardRefreshAction(ClientPlanPresenter clientPlanPresenter) {
        this.presenter = clientPlanPresenter;
    }

    @Override
    public final void onSyncFinished() {
        ClientPlanPresenter.getView(this.presenter).hideLoading();
        ClientPlanPresenter.getView(this.presenter).refreshCards();
    }
}
