/*
 * Describes the paged V0 GET that searches challenges by text for an acting user and club.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

public final class SearchChallengesRequest extends ApiGetRequest {
    private final long clubId;
    /**
     * Sent unchanged as max_results; this class puts no bounds on it or on page.
     */
    private final int maxResults;
    private final int page;
    private final String query;
    private final int userId;

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    public SearchChallengesRequest(String query, int page, long clubId, int userId, int maxResults) {
        super();
        this.query = query;
        this.page = page;
        this.clubId = clubId;
        this.userId = userId;
        this.maxResults = maxResults;
    }

    @Override
    protected final String getUrl() {
        Uri.Builder buildUpon = Uri.parse("challenge/search").buildUpon();
        buildUpon.appendQueryParameter("act_as_user", String.valueOf(userId));
        buildUpon.appendQueryParameter("act_as_club", String.valueOf(clubId));
        buildUpon.appendQueryParameter("page", String.valueOf(page));
        buildUpon.appendQueryParameter("max_results", String.valueOf(maxResults));
        // The query is appended last and percent-encoded by Uri.Builder. For example, query "run
        // club", page 2, max 20, user 7 and club 3 give
        // challenge/search?act_as_user=7&act_as_club=3&page=2&max_results=20&query=run%20club.
        buildUpon.appendQueryParameter("query", query);
        String uri = buildUpon.build().toString();
        return uri;
    }
}
