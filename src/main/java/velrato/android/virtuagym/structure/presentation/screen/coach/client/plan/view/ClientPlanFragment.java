/*
 * Shows a coach client's plan as a stack of cards (activate client, current workout plan,
 * challenge, upcoming activities, nutrition plan) under a pull-to-refresh spinner, and serves as
 * ClientPlanPresenter's view. After its layout is inflated it places the spinner and attaches
 * itself to the presenter. Each resume subscribes the sync callbacks and loads the cards, and each
 * pause clears those subscriptions and releases the cards. A pull, or a successful result for
 * request 13, asks the SyncCommander for a sync, whose callbacks then stop the spinner and update
 * the cards. Views are looked up through a cache that is emptied when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.domain.dimension.DimensionConverter;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.CardRefreshAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ClientPlanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.HideLoadingSubscriber;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.ReloadCardsAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.SyncErrorSubscriber;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view.NutritionPlanCard;
import velrato.app.ui.resources.R2;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * scrollTo serves the detail activity's ClientDetailView; the remaining view methods serve
 * ClientPlanView.
 */
public final class ClientPlanFragment extends Fragment implements CoachClientDetailActivity.ClientDetailView, ClientPlanPresenter.ClientPlanView {
    /**
     * Injected in onCreate. The same instance holds this fragment as its view and is reached by
     * RefreshListener.
     */
    @Inject
    public ClientPlanPresenter presenter;
    /**
     * Used only to turn the spinner offsets from dp into pixels.
     */
    @Inject
    public DimensionConverter dimensionConverter;
    /**
     * Maps a view id to its View; it is created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated and onResume read presenter and
        // dimensionConverter; those reads throw if it didn't run.
        Injector.activityComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_coach_client_plan, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DimensionConverter dimensionConverter = this.dimensionConverter;
        if (dimensionConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        int topOffset = dimensionConverter.dpToPx(144.0f);
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareSwipeRefreshLayout, "swipe_refresh");
        // The start is placed one existing end offset above the 144dp mark, and the end exactly at
        // it. With dpToPx(144) = 432 and an end offset of 120, the spinner travels from 312 to
        // 432. Both lookups read the same offset, so endOffset always equals
        // topOffset.
        int startOffset = topOffset - brandAwareSwipeRefreshLayout.getProgressViewEndOffset();
        brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareSwipeRefreshLayout, "swipe_refresh");
        int endOffset = startOffset + brandAwareSwipeRefreshLayout.getProgressViewEndOffset();
        dimensionConverter = this.dimensionConverter;
        if (dimensionConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        // 160dp is where the spinner rests while refreshing, 16dp below the end of its pull
        // travel; at the density in the example above that is 480px.
        int endTarget = dimensionConverter.dpToPx(160.0f);
        ((BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh)).setProgressViewOffset(false, startOffset, endOffset);
        ((BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh)).setProgressViewEndTarget(false, endTarget);
        ((BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh)).setOnRefreshListener(new RefreshListener(this));
        // Attaches this fragment as the presenter's view before onResume subscribes, since every
        // callback reaches the view through getView.
        ClientPlanPresenter clientPlanPresenter = this.presenter;
        if (clientPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClientPlanPresenter.ClientPlanView clientPlanView = this;
        Intrinsics.checkParameterIsNotNull(clientPlanView, "view");
        clientPlanPresenter.view = clientPlanView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ClientPlanPresenter clientPlanPresenter = this.presenter;
        if (clientPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Only checks that the sync bus was injected; the subscribe calls below are static and
        // don't read it.
        if (clientPlanPresenter.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // Finished syncs refresh the cards; cancelled and failed syncs only stop the spinner. All
        // four are subscribed on each resume, since onPause clears them.
        clientPlanPresenter.subscriptions.add(SubscriptionHelper.subscribe(new CardRefreshAction(clientPlanPresenter)));
        clientPlanPresenter.subscriptions.add(SubscriptionHelper.subscribeToSyncCancelled(new HideLoadingSubscriber(clientPlanPresenter)));
        clientPlanPresenter.subscriptions.add(SubscriptionHelper.subscribeToSyncError(new SyncErrorSubscriber(clientPlanPresenter)));
        // The cards are loaded straight away, so they show current data without waiting for a
        // sync.
        clientPlanPresenter.subscriptions.add(SubscriptionHelper.subscribe(new ReloadCardsAction(clientPlanPresenter)));
        ((ActivateCoachClientCard) findCachedView(R2.id.activate_coach_client_card)).load();
        ((CurrentWorkoutPlanCard) findCachedView(R2.id.current_workout_card)).refresh();
        ((ChallengeCard) findCachedView(R2.id.challenge_card)).refresh();
        ((UpcomingActivitiesCard) findCachedView(R2.id.upcoming_activities_card)).refresh();
        ((NutritionPlanCard) findCachedView(R2.id.nutrition_plan_card)).refresh();
    }

    @Override
    public final void onPause() {
        ClientPlanPresenter clientPlanPresenter = this.presenter;
        if (clientPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // clear unsubscribes everything but leaves the CompositeSubscription usable, so the next
        // onResume can add to it again. unsubscribe would instead have made later adds unsubscribe
        // at once.
        clientPlanPresenter.subscriptions.clear();
        ((UpcomingActivitiesCard) findCachedView(R2.id.upcoming_activities_card)).hideBottomAction();
        ((ActivateCoachClientCard) findCachedView(R2.id.activate_coach_client_card)).release();
        ((NutritionPlanCard) findCachedView(R2.id.nutrition_plan_card)).release();
        ((ChallengeCard) findCachedView(R2.id.challenge_card)).hideBottomAction();
        ((CurrentWorkoutPlanCard) findCachedView(R2.id.current_workout_card)).hideBottomAction();
        // Called after the cleanup, so the subscriptions are already gone when the framework
        // pauses the fragment.
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ClientPlanPresenter clientPlanPresenter = this.presenter;
        if (clientPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Only request code 13 with RESULT_OK reacts; any other result, including a cancel, leaves
        // the screen unchanged. The presenter is checked before this test, so a missing injection
        // throws even for unrelated results.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            ClientPlanPresenter.ClientPlanView view = clientPlanPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Hiding the card and starting the spinner both come before requestSync. The view is
            // read through the presenter, so these calls throw if onViewCreated never attached it.
            view.hideActivateCard();
            view = clientPlanPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showLoading();
            SyncCommander syncCommander = clientPlanPresenter.syncCommander;
            if (syncCommander == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
            }
            // The spinner keeps running until a finished, cancelled or error callback calls
            // hideLoading.
            syncCommander.requestSync();
        }
    }

    @Override
    public final void scrollTo(int i) {
        // findCachedView returns null when the fragment has no view, so the scroll is skipped
        // then; the x position is always 0.
        if (((NestedScrollView) findCachedView(R2.id.scrollview)) != null) {
            ((NestedScrollView) findCachedView(R2.id.scrollview)).scrollTo(0, i);
        }
    }

    @Override
    public final void hideActivateCard() {
        ActivateCoachClientCard activateCoachClientCard = (ActivateCoachClientCard) findCachedView(R2.id.activate_coach_client_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) activateCoachClientCard, "activate_coach_client_card");
        // GONE, so the card also stops taking layout space.
        activateCoachClientCard.setVisibility(View.GONE);
    }

    /**
     * Used after a finished sync. The workout card reloads, the challenge card reloads only if
     * shown, the upcoming card is just invalidated, and the activate card is left alone.
     */
    @Override
    public final void refreshCards() {
        ((CurrentWorkoutPlanCard) findCachedView(R2.id.current_workout_card)).reload();
        ((ChallengeCard) findCachedView(R2.id.challenge_card)).reloadIfShown();
        ((UpcomingActivitiesCard) findCachedView(R2.id.upcoming_activities_card)).invalidate();
        ((NutritionPlanCard) findCachedView(R2.id.nutrition_plan_card)).refresh();
    }

    /**
     * Runs the same card calls as onResume, including load on the activate card, which
     * refreshCards leaves out.
     */
    @Override
    public final void loadCards() {
        ((ActivateCoachClientCard) findCachedView(R2.id.activate_coach_client_card)).load();
        ((CurrentWorkoutPlanCard) findCachedView(R2.id.current_workout_card)).refresh();
        ((ChallengeCard) findCachedView(R2.id.challenge_card)).refresh();
        ((UpcomingActivitiesCard) findCachedView(R2.id.upcoming_activities_card)).refresh();
        ((NutritionPlanCard) findCachedView(R2.id.nutrition_plan_card)).refresh();
    }

    /**
     * Called from the finished, cancelled and error callbacks, so it may run when no refresh was
     * showing.
     */
    @Override
    public final void hideLoading() {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareSwipeRefreshLayout, "swipe_refresh");
        brandAwareSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Starts the spinner from code, as after request 13. setRefreshing(true) doesn't call the
     * refresh listener, so no second sync is requested.
     */
    @Override
    public final void showLoading() {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R2.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareSwipeRefreshLayout, "swipe_refresh");
        brandAwareSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; emptying the cache makes a recreated
        // view be looked up afresh instead of reusing stale ones.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up views by id once and caches them until the view is destroyed.
    private View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss, so an id that wasn't found is looked up again on the
        // next call.
        if (view != null) {
            return view;
        }
        view = getView();
        // When there is no view yet or any more, null is returned and nothing is cached. Only
        // scrollTo checks for that null; the other callers cast and use the result directly.
        if (view == null) {
            return null;
        }
        view = view.findViewById(i);
        // Whatever findViewById returns is stored, including null for an id not in this layout.
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
