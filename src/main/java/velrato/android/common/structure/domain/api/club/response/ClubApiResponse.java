/*
 * LoganSquare fills result from the JSON "result" array, and getResult hands it to ResponseParser,
 * so ClubResponseParser can return the club list.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

@JsonObject
public class ClubApiResponse implements ResponseParser.Result<ClubV0JsonModel> {
    @JsonField
    public List<ClubV0JsonModel> result;

    @Override
    public List<ClubV0JsonModel> getResult() {
        // Null when the body has no result.
        return result;
    }
}
