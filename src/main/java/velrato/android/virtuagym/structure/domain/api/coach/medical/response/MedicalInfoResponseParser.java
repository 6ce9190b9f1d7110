/*
 * Binds ResponseParser to MedicalInfoApiResponse through getResponseClass, so medical answers come
 * out as MedicalInfoJsonModel items; Dagger creates it with the empty @Inject constructor.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

public class MedicalInfoResponseParser extends ResponseParser<MedicalInfoApiResponse, MedicalInfoJsonModel> {

    @Inject
    public MedicalInfoResponseParser() {
    }

    @Override
    protected Class<MedicalInfoApiResponse> getResponseClass() {
        return MedicalInfoApiResponse.class;
    }
}
