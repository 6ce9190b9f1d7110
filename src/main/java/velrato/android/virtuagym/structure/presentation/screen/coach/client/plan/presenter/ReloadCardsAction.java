/*
 * When a sync finishes, stops the refresh spinner and reloads all cards through loadCards, which
 * unlike refreshCards also loads the activate-client card. getView throws if no view is attached.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CardAction;

public final class ReloadCardsAction extends CardAction {
    final ClientPlanPresenter presenter;

    public ReloadCardsAction(ClientPlanPresenter clientPlanPresenter) {
        this.presenter = clientPlanPresenter;
    }

    @Override
    public final void onSyncFinished() {
        ClientPlanPresenter.getView(this.presenter).hideLoading();
        ClientPlanPresenter.getView(this.presenter).loadCards();
    }
}
