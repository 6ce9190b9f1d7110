/*
 * Builds the relative URL of one page of group search for the V1 API from the four values it is
 * given.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;

/**
 * One page (1-based) of the groups whose name matches the query, optionally only those the user may post to.
 */
public final class GroupSearchRequest extends ApiRequest {
    private final String query;
    private final int page;
    private final int maxResults;
    private final boolean allowedToPostOnly;

    public GroupSearchRequest(String query, int page, int maxResults, boolean allowedToPostOnly) {
        this.query = query;
        this.page = page;
        this.maxResults = maxResults;
        this.allowedToPostOnly = allowedToPostOnly;
    }

    @Override
    protected String getUrl() {
        // Uri.Builder encodes each value. For example, query "run club", page 2, 30 results and no
        // filter give group/search?query=run%20club&page=2&max_results=30&allowed_to_post=0.
        return Uri.parse("group/search").buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("allowed_to_post", allowedToPostOnly ? "1" : "0")
                .build().toString();
    }

    @Override
    protected ApiVersion getVersion() {
        return ApiVersion.V1;
    }
}
