/*
 * Parses the credit history answer by naming ClubMemberCreditHistoryApiResponse as the class to
 * read; the rest of the parsing is inherited from ResponseParser.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.CreditHistoryJsonModel;

public class ClubMemberCreditHistoryApiResponseParser
        extends ResponseParser<ClubMemberCreditHistoryApiResponse, CreditHistoryJsonModel> {

    @Inject
    public ClubMemberCreditHistoryApiResponseParser() {
    }

    /**
     * The class returned here decides which type the inherited parsing builds.
     */
    @Override
    protected Class<ClubMemberCreditHistoryApiResponse> getResponseClass() {
        return ClubMemberCreditHistoryApiResponse.class;
    }
}
