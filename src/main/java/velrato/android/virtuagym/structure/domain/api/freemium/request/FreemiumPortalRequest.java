/*
 * Wraps a freemium-portal creation body in a V1 JSON request to a fixed endpoint whose portal type
 * is written into the query string.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.freemium.body.FreemiumCreateBody;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class FreemiumPortalRequest extends JsonApiRequest {
    private final FreemiumCreateBody requestBody;

    public FreemiumPortalRequest(FreemiumCreateBody requestBody) {
        Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
        this.requestBody = requestBody;
    }

    @Override
    protected final JSONObject getBody() {
        // Returned as is, since the body class is itself a JSONObject.
        return this.requestBody;
    }

    @Override
    protected final ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final String getUrl() {
        // The URL is a constant, so the type parameter never changes and the club is named only in
        // the body.
        return "portal/create?type=freemium_coaching";
    }
}
