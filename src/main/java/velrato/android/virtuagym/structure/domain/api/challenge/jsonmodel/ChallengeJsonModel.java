/*
 * LoganSquare reads the API's challenge objects into these public fields, and under
 * lowercase-underscore naming each single-word field matches its JSON key as written.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A challenge as the API sends it, with the acting user's part in it: joined, progress (in the challenge's
 * unit) and rank. End is in milliseconds.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChallengeJsonModel {
    /**
     * Numeric and boolean fields keep 0 or false when a key is missing, so an absent rank reads as
     * 0 and an absent joined as not joined.
     */
    @JsonField
    public int id;
    @JsonField
    public String name;
    @JsonField
    public String title;
    @JsonField
    public String description;
    @JsonField
    public String summary;
    @JsonField
    public String avatar;
    @JsonField
    public String unit;
    @JsonField
    public double target;
    @JsonField
    public double progress;
    @JsonField
    public int rank;
    @JsonField
    public boolean joined;
    @JsonField
    public long end;
}
