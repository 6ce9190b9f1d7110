/*
 * Checks how ClientPlanPresenter reacts to the app-wide sync events. It first subscribes the
 * presenter's actions directly on SubscriptionHelper, then uses the real plan tab of
 * CoachClientDetailActivity. Each subscription goes into presenter.subscriptions and is cleared
 * when done. The events are shared across the app, so a leftover subscriber would record calls in
 * later steps.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.ClientPlanFragment;

@RunWith(RobolectricTestRunner.class)
public class ClientPlanPresenterTest {
    @Rule
    public final Backend backend = new Backend();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void theSyncsEndRefreshesOrReloadsTheCardsAndItsFailureStopsTheSpinner() {
        ClientPlanPresenter presenter = new ClientPlanPresenter();
        // The recording view keeps call names in order, so the test can compare the exact sequence
        // as a string.
        presenter.view = new ClientPlanPresenter.ClientPlanView() {
            public void hideLoading() { calls.add("hideLoading"); }
            public void loadCards() { calls.add("loadCards"); }
            public void refreshCards() { calls.add("refreshCards"); }
            public void hideActivateCard() { calls.add("hideActivateCard"); }
            public void showLoading() { calls.add("showLoading"); }
        };
        presenter.subscriptions.add(SubscriptionHelper.subscribe(new CardRefreshAction(presenter)));
        presenter.subscriptions.add(SubscriptionHelper.subscribeToSyncError(new SyncErrorSubscriber(presenter)));
        // A sync that stopped running makes CardRefreshAction hide the spinner and refresh the
        // cards. A sync error then makes SyncErrorSubscriber hide it again, which gives the three
        // calls asserted below.
        SubscriptionHelper.postSyncRunning(false);
        SubscriptionHelper.postSyncError(new RuntimeException("offline"));
        assertEquals("[hideLoading, refreshCards, hideLoading]", calls.toString());

        presenter.subscriptions.clear();
        calls.clear();
        // With ReloadCardsAction subscribed instead, the same end of sync reloads the cards rather
        // than refreshing them.
        presenter.subscriptions.add(SubscriptionHelper.subscribe(new ReloadCardsAction(presenter)));
        SubscriptionHelper.postSyncRunning(false);
        assertEquals("[hideLoading, loadCards]", calls.toString());
        presenter.subscriptions.clear();
    }

    @Test
    public void afterTheActivationScreenWasOpenAFailedSyncStillStopsThePlanTabsSpinner() {
        Backend.signIn(Backend.COACH, Backend.COACH_PASSWORD);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ActivityController<CoachClientDetailActivity> screen = Robolectric.buildActivity(CoachClientDetailActivity.class).setup();
        Fragment plan = screen.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(ClientPlanFragment.class, plan.getClass());
        // the activation screen over it, then back with success, which asks for a sync that fails
        screen.pause().resume();
        // Stopping the fake server makes the sync requested after the result fail.
        backend.server.stop();
        plan.onActivityResult(13, Activity.RESULT_OK, null);

        // The swipe spinner must have stopped even though that sync failed.
        assertFalse(((SwipeRefreshLayout) plan.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }
}
