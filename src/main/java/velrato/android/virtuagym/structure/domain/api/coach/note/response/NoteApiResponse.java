/*
 * LoganSquare reads the answer's "result" array into NoteJsonModel items, and getResult returns
 * that list unchanged, or null when the key is missing.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.NoteJsonModel;

@JsonObject
public class NoteApiResponse implements ResponseParser.Result<NoteJsonModel> {
    @JsonField
    public List<NoteJsonModel> result;

    @Override
    public List<NoteJsonModel> getResult() {
        return result;
    }
}
