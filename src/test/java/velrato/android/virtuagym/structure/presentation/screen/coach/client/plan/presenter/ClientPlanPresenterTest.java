package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Backend;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;

@RunWith(RobolectricTestRunner.class)
public class ClientPlanPresenterTest {
    @Rule
    public final Backend backend = new Backend();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void theSyncsEndRefreshesOrReloadsTheCardsAndItsFailureStopsTheSpinner() {
        ClientPlanPresenter presenter = new ClientPlanPresenter();
        presenter.view = new ClientPlanPresenter.ClientPlanView() {
            public void hideLoading() { calls.add("hideLoading"); }
            public void loadCards() { calls.add("loadCards"); }
            public void refreshCards() { calls.add("refreshCards"); }
            public void hideActivateCard() { calls.add("hideActivateCard"); }
            public void showLoading() { calls.add("showLoading"); }
        };
        presenter.subscriptions.add(SubscriptionHelper.subscribe(new CardRefreshAction(presenter)));
        presenter.subscriptions.add(SubscriptionHelper.subscribeToSyncError(new SyncErrorSubscriber(presenter)));
        SubscriptionHelper.postSyncRunning(false);
        SubscriptionHelper.postSyncError(new RuntimeException("offline"));
        assertEquals("[hideLoading, refreshCards, hideLoading]", calls.toString());

        presenter.subscriptions.clear();
        calls.clear();
        presenter.subscriptions.add(SubscriptionHelper.subscribe(new ReloadCardsAction(presenter)));
        SubscriptionHelper.postSyncRunning(false);
        assertEquals("[hideLoading, loadCards]", calls.toString());
        presenter.subscriptions.clear();
    }
}
