/*
 * Works like creating an entry, but as a PUT with the entry's remote id as an extra path segment.
 * The club goes in the act_as_club query, and the body is the full MedicalInfoBody.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoBody;

/**
 * Replaces a medical entry, e.g. PUT "medical_info/42?act_as_club=7".
 */
public class UpdateMedicalInfoRequest extends JsonApiRequest {
    private final long clubId;
    private final String remoteId;
    private final MedicalInfoBody body;

    public UpdateMedicalInfoRequest(long clubId, String remoteId, MedicalInfoBody body) {
        this.clubId = clubId;
        this.remoteId = remoteId;
        this.body = body;
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }

    @Override
    protected JSONObject getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // appendPath encodes remoteId as a single segment, so a "/" inside it becomes "%2F"
        // instead of starting a deeper path.
        return Uri.parse("medical_info").buildUpon().appendPath(remoteId)
                .appendQueryParameter("act_as_club", String.valueOf(clubId)).build().toString();
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
