/*
 * LoganSquare reads the answer's "result" array into MedicalInfoJsonModel items, and getResult
 * hands that list on as it is, or null when the key is missing.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

@JsonObject
public class MedicalInfoApiResponse implements ResponseParser.Result<MedicalInfoJsonModel> {
    @JsonField
    public List<MedicalInfoJsonModel> result;

    @Override
    public List<MedicalInfoJsonModel> getResult() {
        return result;
    }
}
