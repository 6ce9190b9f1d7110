/*
 * Turns a search query into pages of group results for a view. A query change stores the query,
 * resets the view's paging and loads page 1, and later pages come from loadPage calls. Each load
 * runs the request on the io scheduler and parses the JSON body into GroupItems. Back on the main
 * thread, page 1 replaces the list and switches between the list and the empty state, while later
 * pages append. All requests share one CompositeSubscription that the owner can clear.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

/**
 * The groups page of social search: the groups matching the query, a page of 30 at a time from the backend.
 */
public class GroupPresenter {
    /**
     * Sent as max_results, so each page asks for at most this many groups.
     */
    public static final int PAGE_SIZE = 30;

    public interface GroupView {
        boolean isShowingOnlyGroupsAllowedToPost();

        void resetPagination();

        void setGroups(List<GroupItem> groupItems);

        void addGroups(List<GroupItem> groupItems);

        void showNoContent();

        void hideNoContent();

        void showList();

        void hideList();
    }

    /**
     * Must be set before onQueryChanged or loadPage, because both call it straight away.
     */
    public GroupView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ApiClient apiClient = new ApiClient();
    /**
     * Starts empty, so a loadPage before any query searches with an empty query string.
     */
    private String query = "";

    @Inject
    public GroupPresenter() {
    }

    public void onQueryChanged(String query) {
        // Stored before loading so that loadPage, and every later page, searches this query.
        this.query = query;
        view.resetPagination();
        loadPage(1);
    }

    public void loadPage(final int page) {
        // The allowed-to-post filter is read from the view at each load, so every page follows the
        // view's setting at that moment.
        subscriptions.add(apiClient.executeApiRequest(
                new GroupSearchRequest(query, page, PAGE_SIZE, view.isShowingOnlyGroupsAllowedToPost()))
                .map(new Func1<ApiResponse, List<GroupItem>>() {
                    @Override
                    public List<GroupItem> call(ApiResponse response) {
                        return toGroupItems(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GroupItem>>() {
                    @Override
                    public void call(List<GroupItem> groups) {
                        showPage(page, groups);
                    }
                }, new DefaultErrorAction()));
    }

    /**
     * Only page 1 decides between the empty state and the list. An empty later page appends
     * nothing and leaves the list shown.
     */
    private void showPage(int page, List<GroupItem> groups) {
        if (page > 1) {
            view.addGroups(groups);
            return;
        }
        view.setGroups(groups);
        if (groups.isEmpty()) {
            view.hideList();
            view.showNoContent();
        } else {
            view.hideNoContent();
            view.showList();
        }
    }

    /**
     * Expects a body like {"result":[{"id":7,"name":"Run club","image":"..."}]}. The id and name
     * fields are required, and optString turns a missing image into an empty string.
     */
    private static List<GroupItem> toGroupItems(ApiResponse response) {
        try {
            JSONArray result = new JSONObject(response.getBody()).getJSONArray("result");
            List<GroupItem> groups = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject group = result.getJSONObject(i);
                groups.add(new GroupItem(group.getInt("id"), group.getString("name"), group.optString("image")));
            }
            return groups;
        } catch (JSONException e) {
            // Thrown inside map, so RxJava routes it to DefaultErrorAction instead of showPage.
            throw new IllegalStateException(e);
        }
    }
}
