/*
 * Describes the V0 POST that joins a challenge: the URL carries the challenge id and the acting
 * user and club, and the body object is sent as the JSON payload.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiPostRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.body.JoinChallengeRequestBody;

import java.util.Arrays;

import org.json.JSONObject;

public final class JoinChallengeRequest extends ApiPostRequest {
    private final int challengeId;
    private final long clubId;
    /**
     * Held as given; getJsonBody returns this same object each time it is called.
     */
    private final JoinChallengeRequestBody requestBody;
    private final int userId;

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V0;
    }

    public JoinChallengeRequest(int challengeId, int userId, long clubId, JoinChallengeRequestBody requestBody) {
        super();
        this.challengeId = challengeId;
        this.userId = userId;
        this.clubId = clubId;
        this.requestBody = requestBody;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // The cast requires the body to be a JSONObject at runtime; otherwise a ClassCastException
        // is thrown when the body is read.
        return (JSONObject) requestBody;
    }

    @Override
    protected final String getUrl() {
        // Challenge 42, user 7 and club 3 give challenge/42/join?act_as_user=7&act_as_club=3.
        String format = String.format("challenge/%s/join", Arrays.copyOf(new Object[]{Integer.valueOf(challengeId)}, 1));
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("act_as_user", String.valueOf(userId)).appendQueryParameter("act_as_club", String.valueOf(clubId)).build().toString();
        return uri;
    }
}
