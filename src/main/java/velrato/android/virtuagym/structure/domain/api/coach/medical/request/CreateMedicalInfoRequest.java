/*
 * Sends a MedicalInfoBody as JSON to the V1 "medical_info" path, naming the club it acts for in
 * the query rather than in the body.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoBody;

/**
 * Adds a medical entry for a member of the club, e.g. POST "medical_info?act_as_club=7"; the answer's result
 * holds the new entry's "id".
 */
public class CreateMedicalInfoRequest extends JsonApiRequest {
    private final long clubId;
    private final MedicalInfoBody body;

    public CreateMedicalInfoRequest(long clubId, MedicalInfoBody body) {
        this.clubId = clubId;
        this.body = body;
    }

    /**
     * The body object is handed over as stored, so changes made to it before sending are sent too.
     */
    @Override
    protected JSONObject getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // Uri.Builder encodes the query value, and the club id is written as plain decimal text.
        return Uri.parse("medical_info").buildUpon().appendQueryParameter("act_as_club", String.valueOf(clubId)).build().toString();
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
