/*
 * Fetches, searches and joins challenges through the shared ApiClient. Each read method builds a
 * request object, runs it with executeApiRequest, parses the response with one of the injected
 * parsers, and maps the parsed JSON models to Challenge entities with challengeMapper. The detail
 * call then narrows that list to its first element. The injected fields are read on every call, so
 * injection must finish before any method runs.
 */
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

import javax.inject.Inject;

import rx.Observable;

public final class ChallengeApi extends ApiClient {
    /**
     * Parser for single-challenge responses, used only by getChallenge.
     */
    @Inject public ChallengeApiResponseParser
        challengeApiResponseParser;
    @Inject public ChallengeMapper challengeMapper;
    /**
     * Parser for list responses, shared by getJoinedChallenges and searchChallenges.
     */
    @Inject public ChallengesApiResponseParser
        challengesApiResponseParser;

    /**
     * The empty constructor lets the injector build the object; the annotated fields are filled in
     * afterwards by field injection.
     */
    @Inject
    public ChallengeApi() {
    }

    public final Observable<List<Challenge>> getJoinedChallenges(int userId, long clubId) {
        return executeApiRequest(new JoinedChallengesRequest(userId, clubId)).map(new ResponseParseFunction(challengesApiResponseParser)).map(
            new JsonModelsToEntitiesFunction(challengeMapper));
    }

    public final Observable<List<Challenge>> searchChallenges(String query, int page, long clubId, int userId,
        int maxResults) {
        return executeApiRequest(new SearchChallengesRequest(query, page, clubId, userId, maxResults)).map(
            new ResponseParseFunction(challengesApiResponseParser)).map(new JsonModelsToEntitiesFunction(challengeMapper));
    }

    public final Observable<Challenge> getChallenge(int challengeId, int userId, long clubId) {
        // The detail response goes through the same list mapper as search results, and
        // FirstItemMapper then takes element zero, so an empty mapped list makes the chain fail
        // with NoSuchElementException.
        return executeApiRequest(new ChallengeDetailRequest(challengeId, userId, clubId)).map(new ResponseParseFunction(challengeApiResponseParser)).map(
            new JsonModelsToEntitiesFunction(challengeMapper)).map(FirstItemMapper.INSTANCE);
    }

    public final Observable<ApiResponse> joinChallenge(int challengeId,
        int userId, long clubId,
        JoinChallengeRequestBody requestBody) {
        // Unlike the read methods, this returns the response unparsed, so callers inspect the
        // ApiResponse themselves.
        return executeApiRequest(new JoinChallengeRequest(challengeId, userId, clubId, requestBody));
    }
}
