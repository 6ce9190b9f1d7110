/*
 * A query on the V1 "coach/clients" path with no parameters of its own, so every instance asks for
 * the same thing.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.QueryApiRequest;

/**
 * The signed-in coach's clients: the members of the clubs the coach coaches at.
 */
public final class CoachClientListRequest extends QueryApiRequest {

    /**
     * The class and its methods are final, so no subclass can change the path or the version.
     */
    @Override
    protected final String getUrl() {
        return "coach/clients";
    }

    @Override
    protected final ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
