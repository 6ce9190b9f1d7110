package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One class of a schedule, with the user's booking: joined, and the reason given with it. Times are in
 * milliseconds; deleted and cancelled are 0 or 1.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ScheduleEventJsonModel {
    @JsonField
    public String guid;
    @JsonField
    public long scheduleId;
    @JsonField
    public String title;
    @JsonField
    public String description;
    @JsonField
    public long start;
    @JsonField
    public long end;
    @JsonField
    public int maxParticipants;
    @JsonField
    public int participantCount;
    @JsonField
    public boolean joined;
    @JsonField
    public String reason;
    @JsonField
    public int deleted;
    @JsonField
    public int cancelled;
}
