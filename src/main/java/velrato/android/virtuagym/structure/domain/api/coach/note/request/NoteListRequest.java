/*
 * Builds the V1 URL for listing a member's notes in a club, under a club path with note_type and
 * member_id query parameters.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.QueryApiRequest;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;

import java.util.Locale;

public final class NoteListRequest extends QueryApiRequest {
    private final long clubId;
    private final ClientType noteType;
    private final long memberId;

    public NoteListRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.noteType = null;
    }

    @Override
    protected final String getUrl() {
        // With noteType null, note_type is sent empty: club 7 and member 5 give
        // club/7/notes?note_type=&member_id=5; Locale.ENGLISH keeps the digits ASCII.
        return Uri.parse(String.format(Locale.ENGLISH, "club/%s/notes", new Object[]{Long.valueOf(this.clubId)})).buildUpon().appendQueryParameter("note_type", this.noteType != null ? this.noteType.getTechnicalValue() : "").appendQueryParameter("member_id", String.valueOf(this.memberId)).build().toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
