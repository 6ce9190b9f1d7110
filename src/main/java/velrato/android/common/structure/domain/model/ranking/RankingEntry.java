/*
 * LoganSquare maps snake_case JSON keys onto these fields, so is_post fills isPost and user_id
 * fills userId. Keys absent from the JSON leave the Java defaults (0, false, null).
 */
package velrato.android.common.structure.domain.model.ranking;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One item of a challenge's updates feed, as the API sends it: a post, or a comment when isPost is false, by a user.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RankingEntry {
    @JsonField
    public int id;
    @JsonField
    public boolean isPost;
    @JsonField
    public int userId;
    @JsonField
    public String username;
    @JsonField
    public String text;
}
