/*
 * Lists groups matching the social search query in a RecyclerView, one page at a time, acting as
 * the GroupView of an injected GroupPresenter. A boolean argument picks the empty-state text and
 * is reported by isShowingOnlyGroupsAllowedToPost. Once the view exists, the fragment hands itself
 * to the presenter and asks for page 1; reaching the list's end asks for the page the paginator
 * reports. While resumed, each query emitted by SocialSearchRx goes to the presenter. The
 * GroupView methods below replace or extend the adapter's rows and toggle list and empty-state
 * visibility.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.widget.list.pagination.PaginationHandler;
import velrato.android.common.structure.presentation.widget.list.pagination.PaginationListener;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRx;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.GroupPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class SearchGroupsFragment extends Fragment implements GroupPresenter.GroupView {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.loader)
    ProgressBar mLoader;

    @BindView(R.id.no_content)
    NoContentView mNoContentView;

    private SearchGroupsAdapter adapter;
    @Inject public GroupPresenter presenter;
    private PaginationHandler scrollPaginator;
    private boolean allowedToPostOnly = false;

    /**
     * This factory is the way to pass the flag. onCreate reads it back under the same key, and
     * getArguments() would be null for a fragment built without arguments.
     */
    public static SearchGroupsFragment newInstance(boolean showOnlyGroupsAllowedToPost) {
        SearchGroupsFragment fragment = new SearchGroupsFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_show_only_groups_allowed_to_post", showOnlyGroupsAllowedToPost);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allowedToPostOnly = getArguments().getBoolean("extra_show_only_groups_allowed_to_post");
        // Injection happens here so that presenter is set before onViewCreated uses it.
        Injector.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because it sets every view field used below.
        ButterKnife.bind(this, view);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new SearchGroupsAdapter();
        mRecyclerView.setAdapter(adapter);

        scrollPaginator = new PaginationHandler(mRecyclerView, layoutManager, 30);
        scrollPaginator.setListener(new PaginationListener() {
            @Override
            public void didReachEnd(int page) {
                // The paginator supplies the page number; the listener only forwards it.
                presenter.loadPage(page);
            }
        });

        // The view is handed over before page 1 is requested so the presenter has somewhere to
        // deliver the first results.
        presenter.view = this;
        presenter.loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription goes into the presenter's set so that onPause can cancel it.
        final GroupPresenter groupPresenter = presenter;
        // Reload the groups whenever the search query changes
        groupPresenter.subscriptions.add(SocialSearchRx.subscribe(new Action1<String>() {
            @Override
            public void call(String query) {
                groupPresenter.onQueryChanged(query);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing cancels the query subscription made in onResume, so queries emitted while
        // paused are not forwarded and resuming does not stack a second subscription.
        presenter.subscriptions.clear();
    }

    @Override
    public boolean isShowingOnlyGroupsAllowedToPost() {
        return allowedToPostOnly;
    }


    @Override
    public void resetPagination() {
        scrollPaginator.reset();
    }

    @Override
    public void setGroups(List<GroupItem> groupItems) {
        SearchGroupsAdapter groupsAdapter = adapter;
        // The adapter keeps the passed list itself, so later addGroups calls append into that same
        // list.
        groupsAdapter.items = groupItems;
        groupsAdapter.notifyDataSetChanged();
    }

    @Override
    public void addGroups(List<GroupItem> groupItems) {
        SearchGroupsAdapter groupsAdapter = adapter;
        // Read the size before addAll: with 30 rows shown and 30 new ones, positionStart is 30 and
        // the notification covers positions 30 to 59.
        int positionStart = groupsAdapter.items.size();
        int itemCount = groupItems.size();
        groupsAdapter.items.addAll(groupItems);
        groupsAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void showNoContent() {
        mNoContentView.setVisibility(View.VISIBLE);

        // The empty-state message differs when only groups allowed to post are shown.
        if (allowedToPostOnly) {
            mNoContentView.setText(R.string.social_group_not_found_post);
        } else {
            mNoContentView.setText(R.string.social_group_not_found);
        }
    }

    @Override
    public void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }
}
