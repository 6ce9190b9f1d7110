/*
 * Describes the V0 GET request for one challenge, made while acting as a given user and club.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

import java.util.Arrays;

public final class ChallengeDetailRequest extends ApiGetRequest {
    private final int challengeId;
    private final long clubId;
    private final int userId;

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    public ChallengeDetailRequest(int challengeId, int userId, long clubId) {
        super();
        this.challengeId = challengeId;
        this.userId = userId;
        this.clubId = clubId;
    }

    @Override
    protected final String getUrl() {
        // The id is formatted into the path, so id 42 gives challenge/42.
        String format = String.format("challenge/%s", Arrays.copyOf(new Object[]{String.valueOf(challengeId)}, 1));
        Uri.Builder buildUpon = Uri.parse(format).buildUpon();
        // Uri.Builder encodes each value and keeps the order in which parameters are appended, so
        // ids 42, 7 and 3 yield challenge/42?act_as_user=7&act_as_club=3, a relative path with no
        // host.
        buildUpon.appendQueryParameter("act_as_user", String.valueOf(userId));
        buildUpon.appendQueryParameter("act_as_club", String.valueOf(clubId));
        String uri = buildUpon.build().toString();
        return uri;
    }
}
