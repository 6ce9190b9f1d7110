/*
 * Builds the V1 URL that lists a member's medical entries for a club, passing the member's stored
 * medical-info sync timestamp as sync_from.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.QueryApiRequest;
import velrato.android.common.structure.domain.sync.SyncTimestamp;

public final class MedicalInfoMemberRequest extends QueryApiRequest {
    private final long clubId;
    private final long memberId;

    public MedicalInfoMemberRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    protected final String getUrl() {
        // The timestamp is looked up each time the URL is built: member 5, club 7 and a stored
        // value of 1000 give medical_info?member_id=5&act_as_club=7&sync_from=1000.
        return Uri.parse("medical_info").buildUpon().appendQueryParameter("member_id", String.valueOf(this.memberId)).appendQueryParameter("act_as_club", String.valueOf(this.clubId)).appendQueryParameter("sync_from", String.valueOf(SyncTimestamp.get(SyncTimestamp.SyncType.MEDICAL_INFO, this.memberId).getTimestamp())).build().toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
