/*
 * Sends a NoteBody as JSON to the V1 notes path of one club. The member and note type travel in
 * the body, and the club only in the path.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import org.json.JSONObject;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.body.NoteBody;

/**
 * Adds a note in a club, e.g. POST "club/7/notes".
 */
public class AddNoteRequest extends JsonApiRequest {
    private final long clubId;
    private final NoteBody body;

    public AddNoteRequest(long clubId, NoteBody body) {
        this.clubId = clubId;
        this.body = body;
    }

    @Override
    protected JSONObject getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // Locale.ENGLISH keeps the club id in ASCII digits on any device.
        return String.format(Locale.ENGLISH, "club/%d/notes", clubId);
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
