/*
 * Loads a challenge's ranking in pages through RankingPageLoader and keeps every loaded page in
 * one list, which the view gets in full after each page arrives. refresh starts again from page 1,
 * and loadPage with a higher page number appends. The view supplies the challenge id and must be
 * set before either call; each load is added to subscriptions so its owner can cancel it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter;

import velrato.android.common.structure.domain.api.socialupdate.requester.RankingApi;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.RankingPageLoader;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.RankingPageLoader.RankedItemMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a challenge's updates page by page into one list and pushes the whole list to the view after each page.
 */
public final class ChallengeUpdatesPresenter {
    /**
     * Not injected; it has to be assigned before refresh or loadPage, which use it without a null
     * check.
     */
    public ChallengeDetailView view;
    @Inject public RankingPageLoader retrieveInteractor;

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Replaced by the first page's list and grown by later pages; the whole list is what showItems
     * receives.
     */
    List<AdapterItem> items = new ArrayList<>();

    @Inject
    public ChallengeUpdatesPresenter() {
    }

    /**
     * Starting from page 1 makes the result replace any items already shown.
     */
    public final void refresh() {
        // The loading indicator shows before the request is made and is hidden only once the page
        // arrives.
        ChallengeDetailView view = this.view;
        view.showLoading();
        loadPage(1);
    }

    /**
     * The page argument only decides whether results replace or extend the list.
     */
    public final void loadPage(final int page) {
        CompositeSubscription subs = this.subscriptions;
        RankingPageLoader loader = this.retrieveInteractor;
        ChallengeDetailView detailView = this.view;
        RankingApi requester = loader.rankingSource;
        // The request uses the view's challenge id, the page and the loader's page size, and
        // RankedItemMapper turns the response into adapter items before the schedulers are
        // applied.
        Single<List<AdapterItem>> observable = ObservableUtils.applySchedulers(
                requester.retrieveRanking(detailView.getChallengeId(), page, loader.pageSize).map(RankedItemMapper.INSTANCE));
        // A Kotlin Function1 written by hand, because ObservableUtils.subscribe takes a Kotlin
        // function.
        final class ItemsAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object result) {
                // The cast is unchecked; the list is typed by the mapper above.
                List itemList = (List) result;
                ChallengeUpdatesPresenter presenter = ChallengeUpdatesPresenter.this;
                // The first page replaces the list, later pages are appended to it
                if (page <= 1) {
                    // The loaded list itself is kept, so pages loaded later are added to this same
                    // object.
                    presenter.items = itemList;
                    ChallengeDetailView view = presenter.view;
                    view.clearItems();
                } else {
                    // The list kept from page 1 has to accept addAll; for example, pages 1 and 2
                    // of 20 each end with 40 items, and all 40 are passed to showItems.
                    presenter.items.addAll(itemList);
                }
                ChallengeDetailView view = presenter.view;
                view.showItems(presenter.items);
                ChallengeDetailView loadingView = presenter.view;
                // Loading is hidden only after the items are shown.
                loadingView.hideLoading();
                // A Function1 has to return a value, and Unit stands for none.
                return Unit.INSTANCE;
            }

            ItemsAction() {
                // 1 is the arity the Kotlin Lambda base class records.
                super(1);
            }
        }

        // Kept in subscriptions so callers can cancel the pending load together with the others.
        subs.add(ObservableUtils.subscribe(observable, new ItemsAction()));
    }

    /**
     * What the presenter needs from the challenge screen: the id to load, the item list and the
     * loading indicator.
     */
    public interface ChallengeDetailView {
        void showItems(List<AdapterItem> items);

        int getChallengeId();

        void clearItems();

        void showLoading();

        void hideLoading();
    }
}
