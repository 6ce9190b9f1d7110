/*
 * Sends a club request through ApiClient, parses the body into ClubV0JsonModel lists with the
 * parser, then maps them to Club entities with the mapper.
 */
package velrato.android.common.structure.domain.api.club.requester;

import java.util.List;

import rx.Observable;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.jsonModel.JsonModelsToEntitiesFunction;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.parser.ResponseParseFunction;
import velrato.android.common.structure.domain.api.club.request.ClubsRequest;
import velrato.android.common.structure.domain.api.club.response.ClubResponseParser;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;

/**
 * Lists clubs from the backend; the parser and mapper must be set first.
 */
public class ClubRequester extends ApiClient implements ClubRequesterContract {
    /**
     * Public and not injected here; both fields must be assigned before a request's Observable
     * emits, because each map step calls them then.
     */
    public ClubResponseParser clubResponseParser;
    public ClubDataMapper clubDataMapper;

    /** Every active club. */
    @Override
    public Observable<List<Club>> getClubs() {
        return executeClubsRequest(new ClubsRequest());
    }

    /**
     * Takes any request whose answer has the club list shape, so other club queries can reuse the
     * same parse-and-map chain.
     */
    public Observable<List<Club>> executeClubsRequest(ApiRequest request) {
        return executeApiRequest(request).map(new ResponseParseFunction<>(clubResponseParser))
                .map(new JsonModelsToEntitiesFunction<>(clubDataMapper));
    }
}
