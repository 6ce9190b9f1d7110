/*
 * Builds the GET request for one page of a challenge's updates: the challenge id goes into the
 * path and the page and page size into query parameters, all fixed at construction.
 */
package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

/**
 * One page of a challenge's updates feed: "social_update/challenge/42?page=1&max_results=10".
 */
public final class RankingRequest extends ApiGetRequest {
    private final int challengeId;
    private final int page;
    private final int pageSize;

    public RankingRequest(int challengeId, int page, int pageSize) {
        this.challengeId = challengeId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    protected String getUrl() {
        // The values are passed on unchecked, so a page of 0 or a negative size reaches the
        // backend as written.
        return Uri.parse("social_update/challenge/" + challengeId).buildUpon()
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("max_results", String.valueOf(pageSize))
                .build().toString();
    }
}
