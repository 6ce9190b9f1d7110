/*
 * Shows a challenge's update feed as a paged, pull-to-refresh list and acts as the view for
 * ChallengeUpdatesPresenter. Companion.newInstance stores the challenge id in the arguments, and
 * onCreate injects the presenter. onViewCreated wires the refresh gesture and the pagination
 * handler to the presenter's refresh and loadPage, then attaches itself and starts the first
 * refresh. The presenter calls back through showItems, clearItems, showLoading and hideLoading.
 * Views are found through a per-fragment id cache that is emptied when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.widget.list.pagination.PaginationHandler;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeUpdatesPresenter;
import velrato.android.virtuagym.structure.presentation.widget.list.feed.adapter.ItemAdapter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * MVP View for the updates tab
 */
public final class ChallengeDetailFragment extends Fragment implements ChallengeUpdatesPresenter.ChallengeDetailView {
    /**
     * Holder for the factory method; use Companion.newInstance rather than the bare constructor so
     * that getChallengeId finds its argument.
     */
    public static final Companion COMPANION = new Companion();
    private static final int PAGE_SIZE = 10;
    private static final String EXTRA_CHALLENGE_ID = "extra_challenge_id";
    /**
     * Maps view ids to views already found under the current root view; it is created lazily and
     * emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    private ItemAdapter adapter;
    @Inject public ChallengeUpdatesPresenter presenter;
    private PaginationHandler paginationHandler;

    public static final class Companion {
        private Companion() {}

        /**
         * Puts the challenge id in the arguments bundle under EXTRA_CHALLENGE_ID, the same key
         * getChallengeId reads back.
         */
        public static ChallengeDetailFragment newInstance(int challengeId) {
            ChallengeDetailFragment fragment = new ChallengeDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(ChallengeDetailFragment.getEXTRA_CHALLENGE_ID(), challengeId);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public static final String getEXTRA_CHALLENGE_ID() {
        return EXTRA_CHALLENGE_ID;
    }

    public final ChallengeUpdatesPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs here, before onViewCreated, because that method and onDestroy use the
        // presenter field directly.
        Injector.forActivity(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_challenge_activity, container, false);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                getPresenter().refresh();
            }
        });
        // One layout manager serves both the list and the pagination handler, so the handler reads
        // the positions of the list it watches.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ItemAdapter();
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        ItemAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        // PAGE_SIZE (10) is handed to the handler, and each page number it reports through
        // onLoadMore goes to the presenter's loadPage.
        this.paginationHandler = new PaginationHandler((RecyclerView) _$_findCachedViewById(R.id.list), layoutManager, PAGE_SIZE);
        PaginationHandler paginationHandler = this.paginationHandler;
        paginationHandler.setListener(new PaginationHandler.PageListener() {
            @Override
            public final void onLoadMore(int page) {
                getPresenter().loadPage(page);
            }
        });
        ChallengeUpdatesPresenter challengeUpdatesPresenter = this.presenter;
        ChallengeUpdatesPresenter.ChallengeDetailView challengeDetailView = this;
        // The view is attached before refresh so that callbacks from this first load can reach
        // this fragment.
        challengeUpdatesPresenter.view = challengeDetailView;
        challengeUpdatesPresenter.refresh();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ChallengeUpdatesPresenter challengeUpdatesPresenter = this.presenter;
        // Pending presenter subscriptions are cancelled, so no results reach the fragment once it
        // is gone. A pause keeps them, as nothing starts them again on resume.
        challengeUpdatesPresenter.subscriptions.clear();
    }

    @Override
    public final int getChallengeId() {
        Bundle arguments = getArguments();
        // Throws a NullPointerException if the fragment has no arguments, for example when it was
        // not made through Companion.newInstance.
        return arguments.getInt(EXTRA_CHALLENGE_ID);
    }

    @Override
    public final void showItems(List<AdapterItem> list) {
        ItemAdapter adapter = this.adapter;
        adapter.setItems(list);
    }

    @Override
    public final void clearItems() {
        PaginationHandler paginationHandler = this.paginationHandler;
        // Only the pagination handler is reset here; the list contents change through showItems.
        paginationHandler.reset();
    }

    @Override
    public final void showLoading() {
        // The lookup returns null when the fragment has no view, so a callback arriving then does
        // nothing instead of failing.
        if (((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)) != null) {
            BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
            brandAwareSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final void hideLoading() {
        if (((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)) != null) {
            BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
            brandAwareSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy, so the next onViewCreated
        // looks them up again in the new view.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Returns the view with the given id under getView() and caches each lookup. A null from
     * findViewById is stored but reads back as null, so that id is searched again on the next
     * call. With no root view it returns null and caches nothing.
     */
    private View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
