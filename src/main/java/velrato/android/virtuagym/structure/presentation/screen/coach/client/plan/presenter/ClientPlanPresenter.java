/*
 * Holds the state the client plan screen shares with its callbacks: the attached view, the
 * subscriptions the fragment adds on resume and clears on pause, and the injected sync bus and
 * commander. The fragment and the callback classes read these fields directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class ClientPlanPresenter {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ClientPlanView view;
    @Inject
    public SubscriptionHelper syncBus;
    @Inject
    public SyncCommander syncCommander;

    @Inject
    public ClientPlanPresenter() {
    }

    /**
     * Throws UninitializedPropertyAccessException until a view has been set.
     */
    public static final ClientPlanView getView(ClientPlanPresenter clientPlanPresenter) {
        ClientPlanView clientPlanView = clientPlanPresenter.view;
        if (clientPlanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return clientPlanView;
    }

    public interface ClientPlanView {
        void hideLoading();

        void loadCards();

        void refreshCards();

        void hideActivateCard();

        void showLoading();
    }
}
