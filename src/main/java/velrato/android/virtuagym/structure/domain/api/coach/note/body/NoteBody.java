/*
 * Writes the three keys of a new note into this JSON body at construction.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.body;

import org.json.JSONException;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonRequestBody;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;

/**
 * A new note: {member_id, note_type (empty for none), text}.
 */
public class NoteBody extends JsonRequestBody {

    public NoteBody(long memberId, ClientType noteType, String text) {
        try {
            put("member_id", memberId);
            // A null type is sent as an empty string, not left out.
            put("note_type", noteType != null ? noteType.getTechnicalValue() : "");
            put("text", text);
        } catch (JSONException e) {
            // Failures are only logged, so the body may lack the keys after the failing one.
            Logger.log(e);
        }
    }
}
