/*
 * LoganSquare fills these fields from a note object, mapping each camel-case name to its
 * underscored key, e.g. memberId from "member_id".
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A coach's note as the API sends it; note_type is a ClientType's technical value or empty, author_avatar the
 * picture file of the coach who wrote it.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NoteJsonModel {
    /**
     * Long fields read 0 when a key is absent, so an id of 0 can mean a missing one.
     */
    @JsonField
    public long id;
    @JsonField
    public long clubId;
    @JsonField
    public long memberId;
    @JsonField
    public String noteType;
    @JsonField
    public String text;
    @JsonField
    public long timestamp;
    @JsonField
    public String authorName;
    @JsonField
    public String authorAvatar;
}
