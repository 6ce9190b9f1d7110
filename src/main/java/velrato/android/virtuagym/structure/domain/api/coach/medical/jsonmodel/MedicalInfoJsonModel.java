/*
 * Holds one medical-info record as parsed by LoganSquare from the API's JSON into the annotated
 * public fields; id and memberId arrive as strings, while clubId and the timestamps are longs.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MedicalInfoJsonModel {
    @JsonField
    public String id;
    @JsonField
    public boolean deleted;
    @Nullable
    @JsonField
    public long timestampCreated;
    @Nullable
    @JsonField
    public long timestampEdit;
    @JsonField
    public String value;
    @JsonField
    public String memberId;
    @JsonField
    public String type;
    @JsonField
    public long clubId;
    @JsonField
    public long timestampSync;
}
