/*
 * Maps the JSON body of the club member credit history answer onto a list of
 * CreditHistoryJsonModel items. getResult exposes that list through ResponseParser.Result, so
 * ClubMemberCreditHistoryApiResponseParser can parse it.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.CreditHistoryJsonModel;

@JsonObject
public class ClubMemberCreditHistoryApiResponse implements ResponseParser.Result<CreditHistoryJsonModel> {
    @JsonField
    public List<CreditHistoryJsonModel> result;

    @Override
    public List<CreditHistoryJsonModel> getResult() {
        return result;
    }
}
