/*
 * LoganSquare fills result from the answer's "result" array of challenges.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.jsonmodel.ChallengeJsonModel;

/**
 * A list of challenges.
 */
@JsonObject
public class ChallengesApiResponse implements ResponseParser.Result<ChallengeJsonModel> {
    @JsonField
    public List<ChallengeJsonModel> result;

    @Override
    public List<ChallengeJsonModel> getResult() {
        // Returns the parsed list itself, which is null when the key is missing, unlike the
        // single-challenge answer, which always gives one item.
        return result;
    }
}
