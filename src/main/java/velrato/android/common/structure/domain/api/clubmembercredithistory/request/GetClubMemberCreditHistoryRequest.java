/*
 * Builds its URL from the ids, service type and start time given at construction, and asks
 * QueryApiRequest to send it on API version V1.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.request;

import android.net.Uri;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.QueryApiRequest;
import velrato.android.common.structure.data.time.Timestamp;

/**
 * A club member's credit changes for one service type since a time, e.g.
 * "club/3/member/5/credits?service_type=personal_training&from=1500000000000".
 */
public class GetClubMemberCreditHistoryRequest extends QueryApiRequest {
    private final long clubId;
    private final long memberId;
    private final String serviceType;
    private final Timestamp from;

    public GetClubMemberCreditHistoryRequest(long clubId, long memberId, String serviceType, Timestamp from) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.serviceType = serviceType;
        this.from = from;
    }

    @Override
    protected String getUrl() {
        // Locale.ENGLISH keeps the ids as ASCII digits whatever the device language;
        // appendQueryParameter encodes the service type, so spaces or ampersands in it cannot
        // break the query.
        return Uri.parse(String.format(Locale.ENGLISH, "club/%d/member/%d/credits", clubId, memberId)).buildUpon()
                .appendQueryParameter("service_type", serviceType)
                .appendQueryParameter("from", String.valueOf(from.getMillis())).build().toString();
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
