/*
 * Describes the V0 GET that lists the challenges a user has joined within a club.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

public final class JoinedChallengesRequest extends ApiGetRequest {
    private final long clubId;
    private final int userId;

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    public JoinedChallengesRequest(int userId, long clubId) {
        super();
        this.userId = userId;
        this.clubId = clubId;
    }

    @Override
    protected final String getUrl() {
        // The path is fixed with no id; only the acting user and club vary, so user 7 in club 3
        // gives challenge/joined?act_as_user=7&act_as_club=3.
        Uri.Builder buildUpon = Uri.parse("challenge/joined").buildUpon();
        buildUpon.appendQueryParameter("act_as_user", String.valueOf(userId));
        buildUpon.appendQueryParameter("act_as_club", String.valueOf(clubId));
        String uri = buildUpon.build().toString();
        return uri;
    }
}
