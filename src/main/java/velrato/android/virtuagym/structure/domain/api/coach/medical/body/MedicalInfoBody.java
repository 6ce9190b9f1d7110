package velrato.android.virtuagym.structure.domain.api.coach.medical.body;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonRequestBody;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

/**
 * JSON body for creating or updating (or marking deleted) a medical entry; the club id is not part of it.
 */
public final class MedicalInfoBody extends JsonRequestBody {
    public MedicalInfoBody(MedicalEntry medicalEntry) {
        // A null entry fails here, before any field is written.
        Intrinsics.checkParameterIsNotNull(medicalEntry, "medicalInfo");
        try {
            put("member_id", medicalEntry.memberId);
            put("type", medicalEntry.type);
            put("value", medicalEntry.value);
            put("deleted", medicalEntry.deleted);
            putTimestamp("timestamp_created", medicalEntry.timestampCreated);
            putTimestamp("timestamp_edit", medicalEntry.timestampEdit);
        } catch (JSONException e) {
            Logger.log(e);
        }
    }
}
