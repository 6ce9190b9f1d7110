/*
 * LoganSquare maps these fields with lower-case underscore naming, so serviceType reads the JSON
 * key "service_type"; the other names match as written.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One change of a member's credits for a service: the amount (negative when spent), why, and when (ms).
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CreditHistoryJsonModel {
    @JsonField
    public int credits;
    @JsonField
    public String description;
    @JsonField
    public String serviceType;
    /**
     * Milliseconds since the epoch, so Timestamp.fromMillis reads it directly.
     */
    @JsonField
    public long timestamp;
}
