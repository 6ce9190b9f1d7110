package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view;

import android.support.v4.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh handler. It asks for a sync. Only hideLoading stops the spinner,
 * and the sync finished, cancelled and error callbacks are what call it.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ClientPlanFragment fragment;

    RefreshListener(ClientPlanFragment clientPlanFragment) {
        this.fragment = clientPlanFragment;
    }

    @Override
    public final void onRefresh() {
        ClientPlanPresenter clientPlanPresenter = this.fragment.presenter;
        if (clientPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        SyncCommander syncCommander = clientPlanPresenter.syncCommander;
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncCommander.requestSync();
    }
}
