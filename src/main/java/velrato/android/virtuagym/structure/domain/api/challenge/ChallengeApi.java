package velrato.android.virtuagym.structure.domain.api.challenge;

import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.jsonModel.JsonModelsToEntitiesFunction;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.parser.ResponseParseFunction;
import velrato.android.virtuagym.structure.domain.api.challenge.body.JoinChallengeRequestBody;
import velrato.android.virtuagym.structure.domain.api.challenge.request.ChallengeDetailRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.request.JoinChallengeRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.request.JoinedChallengesRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.request.SearchChallengesRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;

import java.util.List;

import rx.i;

/**
 * Every request built here carries userId and clubId as the act_as_user and act_as_club query
 * parameters.
 */
public final class ChallengeApi extends ApiClient {
    public ChallengeApiResponseParser
        challengeApiResponseParser;
    public ChallengeMapper challengeMapper;
    public ChallengesApiResponseParser
        challengesApiResponseParser;

    /**
     * List calls use the plural response parser. The detail call below uses the single-challenge
     * parser.
     */
    public final i<List<Challenge>> getJoinedChallenges(int userId, long clubId) {
        return executeApiRequest(new JoinedChallengesRequest(userId, clubId)).b(new ResponseParseFunction(challengesApiResponseParser)).b(
            new JsonModelsToEntitiesFunction(challengeMapper));
    }

    public final i<List<Challenge>> searchChallenges(String query, int page, long clubId, int userId,
        int maxResults) {
        return executeApiRequest(new SearchChallengesRequest(query, page, clubId, userId, maxResults)).b(
            new ResponseParseFunction(challengesApiResponseParser)).b(new JsonModelsToEntitiesFunction(challengeMapper));
    }

    public final i<Challenge> getChallenge(int challengeId, int userId, long clubId) {
        // The mapper still yields a list for a single challenge, so FirstItemMapper takes its
        // first element. An empty result ends the stream with an error instead of emitting null.
        return executeApiRequest(new ChallengeDetailRequest(challengeId, userId, clubId)).b(new ResponseParseFunction(challengeApiResponseParser)).b(
            new JsonModelsToEntitiesFunction(challengeMapper)).b(FirstItemMapper.INSTANCE);
    }

    public final i<ApiResponse> joinChallenge(int challengeId,
        int userId, long clubId,
        JoinChallengeRequestBody requestBody) {
        // Nothing is parsed or mapped here; the raw ApiResponse is emitted as received.
        return executeApiRequest(new JoinChallengeRequest(challengeId, userId, clubId, requestBody));
    }
}
