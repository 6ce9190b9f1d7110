/*
 * LoganSquare reads the answer's "result" object into one ChallengeJsonModel, and getResult wraps
 * it so it is handed out like the list answers.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.jsonmodel.ChallengeJsonModel;

/**
 * One challenge, given as a list of one.
 */
@JsonObject
public class ChallengeApiResponse implements ResponseParser.Result<ChallengeJsonModel> {
    @JsonField
    public ChallengeJsonModel result;

    @Override
    public List<ChallengeJsonModel> getResult() {
        // The list is fixed at one item, and a missing result gives [null], not an empty list.
        return Collections.singletonList(result);
    }
}
