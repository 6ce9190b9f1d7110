/*
 * Maps one schedule JSON object through LoganSquare, whose naming policy turns isExpired into the
 * key is_expired; keys missing from the JSON leave the Java defaults (0, null).
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One of a club's class schedules; is_expired is 1 once it has ended.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ScheduleJsonModel {
    @JsonField
    public long id;
    @JsonField
    public String name;
    @JsonField
    public int isExpired;
}
