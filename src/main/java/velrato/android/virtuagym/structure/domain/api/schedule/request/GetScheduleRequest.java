/*
 * A V1 query with no extra parameters for the schedules of the club given at construction.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.QueryApiRequest;

/**
 * A club's schedules, e.g. "club/3/schedules".
 */
public class GetScheduleRequest extends QueryApiRequest {
    private final long clubId;

    public GetScheduleRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    protected String getUrl() {
        // Locale.ENGLISH keeps the id in ASCII digits on any device locale.
        return String.format(Locale.ENGLISH, "club/%d/schedules", clubId);
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
