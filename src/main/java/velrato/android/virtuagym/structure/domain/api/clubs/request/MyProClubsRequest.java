/*
 * A GET for one club's clubs on API version V0, where the other requests here use V1; the club id
 * is fixed at construction.
 */
package velrato.android.virtuagym.structure.domain.api.clubs.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

/**
 * The clubs of this app's own club: the club itself and the clubs under it, e.g. "club/3/clubs".
 */
public class MyProClubsRequest extends ApiGetRequest {
    private final long clubId;

    public MyProClubsRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    protected ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    @Override
    protected String getUrl() {
        // Locale.ENGLISH keeps the id in ASCII digits whatever the device's locale.
        return String.format(Locale.ENGLISH, "club/%d/clubs", clubId);
    }
}
