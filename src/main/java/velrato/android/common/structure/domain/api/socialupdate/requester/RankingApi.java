/*
 * Fetches one page of a challenge's updates and turns the JSON answer into RankingEntry items. The
 * request goes through executeApiRequest and the answer through a parser that reads
 * RankingResponse, and the list comes out as a Single.
 */
package velrato.android.common.structure.domain.api.socialupdate.requester;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.parser.ResponseParseFunction;
import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.socialupdate.request.RankingRequest;
import velrato.android.common.structure.domain.api.socialupdate.response.RankingResponse;
import velrato.android.common.structure.domain.model.ranking.RankingEntry;

/**
 * Reads a challenge's updates feed page by page.
 */
public class RankingApi extends ApiClient {
    /**
     * One parser instance is shared by every call; all it adds is RankingResponse as the class to
     * read.
     */
    private static final ResponseParser<RankingResponse, RankingEntry> PARSER =
            new ResponseParser<RankingResponse, RankingEntry>() {
                @Override
                protected Class<RankingResponse> getResponseClass() {
                    return RankingResponse.class;
                }
            };

    @Inject
    public RankingApi() {
    }

    /** The given page (from 1) of pageSize items. */
    public Single<List<RankingEntry>> retrieveRanking(int challengeId, int page, int pageSize) {
        // toSingle fails the Single unless the stream emits exactly one answer.
        return executeApiRequest(new RankingRequest(challengeId, page, pageSize))
                .map(new ResponseParseFunction<>(PARSER)).toSingle();
    }
}
