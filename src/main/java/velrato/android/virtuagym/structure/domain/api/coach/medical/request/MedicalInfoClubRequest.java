/*
 * Builds the URL for fetching one medical entry as its club, from the entry's remote id and club
 * id, on API version V1.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.ItemApiRequest;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;

public final class MedicalInfoClubRequest extends ItemApiRequest {
    private MedicalEntry medicalInfo;

    public MedicalInfoClubRequest(MedicalEntry medicalEntry) {
        this.medicalInfo = medicalEntry;
    }

    @Override
    protected final String getUrl() {
        // The entry is read here, not at construction: remote id 42 and club 7 give
        // medical_info/42?act_as_club=7, with the id encoded as a path segment.
        return Uri.parse("medical_info").buildUpon().appendPath(this.medicalInfo.remoteId).appendQueryParameter("act_as_club", String.valueOf(this.medicalInfo.clubId)).build().toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
