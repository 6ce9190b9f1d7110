/*
 * Loads a member's credit history in a club as presentation items. It builds the request from the
 * club, member, service type and start time. It then parses the response with apiResponseParser,
 * maps each JSON model with mapper, and passes the whole chain to ObservableUtils.applySchedulers.
 */
package velrato.android.virtuagym.structure.domain.api.credithistory;

import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.jsonModel.JsonModelsToEntitiesFunction;
import velrato.android.common.structure.data.parser.ResponseParseFunction;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.api.clubmembercredithistory.request.GetClubMemberCreditHistoryRequest;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryApiResponseParser;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItemMapper;

import java.util.List;

import rx.Observable;

public final class ClubMemberCreditHistoryRequest extends ApiClient {

    /**
     * Both collaborators are plain public fields that are read when the chain is built, so they
     * must be assigned before getClubMemberCreditHistory is called.
     */
    public ClubMemberCreditHistoryApiResponseParser apiResponseParser;
    public CreditHistoryItemMapper mapper;

    public final Observable<List<CreditHistoryItem>> getClubMemberCreditHistory(long clubId, long memberId,
        String serviceType, Timestamp timestampFrom) {
        // Schedulers are applied to the whole chain, after the parsing and mapping steps are
        // attached.
        return ObservableUtils.applySchedulers(
            executeApiRequest(new GetClubMemberCreditHistoryRequest(clubId, memberId, serviceType, timestampFrom)).map(
                new ResponseParseFunction(apiResponseParser)).map(
                new JsonModelsToEntitiesFunction(mapper)));
    }
}
