/*
 * Sends medical-entry requests for a coach's member and club. Listing fetches a member's entries,
 * parses the response with the injected parser and maps the parsed models into MedicalEntry
 * objects. Create, update and single-item fetch return the raw ApiResponse. Create and update turn
 * the entry into the same JSON body through the static mapper and differ only in the request
 * class, with update also passing the entry's remote id. The club id is passed to each request
 * rather than put in the body.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.api;

import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.jsonModel.JsonModelMapperFunction;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunction;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoBody;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.CreateMedicalInfoRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoClubRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoMemberRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.UpdateMedicalInfoRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseParser;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.coach.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

import java.util.List;

import rx.Observable;

public final class MedicalInfoApi extends ApiClient {
    /**
     * Must be assigned before listMedicalInfo runs, because its current value is captured into the
     * parse step of the chain.
     */
    public MedicalInfoResponseParser medicalInfoResponse;
    public MedicalInfoMapper medicalInfoMapper;

    public final Observable<List<MedicalEntry>> listMedicalInfo(UserModel userModel) {
        // memberId is a boxed Long, so a null value throws NullPointerException on unboxing before
        // any request is made.
        return executeApiRequest(new MedicalInfoMemberRequest(userModel.clubId, userModel.memberId.longValue())).map(new ParseResponseFunction(this.medicalInfoResponse)).map(new JsonModelMapperFunction(this.medicalInfoMapper));
    }

    public final Observable<ApiResponse> createMedicalInfo(MedicalEntry medicalEntry) {
        MedicalInfoBody medicalInfoBody = MedicalInfoMapper.toRequestBody(medicalEntry);
        return executeApiRequest(new CreateMedicalInfoRequest(medicalEntry.clubId, medicalInfoBody));
    }

    public final Observable<ApiResponse> updateMedicalInfo(MedicalEntry medicalEntry) {
        MedicalInfoBody medicalInfoBody = MedicalInfoMapper.toRequestBody(medicalEntry);
        return executeApiRequest(new UpdateMedicalInfoRequest(medicalEntry.clubId, medicalEntry.remoteId, medicalInfoBody));
    }

    public final Observable<ApiResponse> getMedicalInfo(MedicalEntry medicalEntry) {
        return executeApiRequest(new MedicalInfoClubRequest(medicalEntry));
    }
}
