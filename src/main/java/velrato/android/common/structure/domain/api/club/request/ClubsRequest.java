/*
 * A GET for the "club" path on API version V0; ClubRequester sends it and parses the answer with
 * ClubResponseParser.
 */
package velrato.android.common.structure.domain.api.club.request;

import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

/**
 * Lists every active club.
 */
public class ClubsRequest extends ApiGetRequest {

    @Override
    protected ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    protected String getUrl() {
        return "club";
    }
}
