/*
 * Posts new coach notes and lists the notes of a member. Adding builds a JSON body from the note's
 * member id, type and text and sends it with the club id, returning the raw ApiResponse. Listing
 * runs the response through the note parser and then the note mapper to yield Note objects.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.api;

import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.jsonModel.JsonModelMapperFunction;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunction;
import velrato.android.virtuagym.structure.domain.api.coach.note.body.NoteBody;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.AddNoteRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.NoteListRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.NoteResponseParser;
import velrato.android.virtuagym.structure.domain.model.coach.note.Note;
import velrato.android.virtuagym.structure.domain.model.coach.note.NoteMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

import java.util.List;

import rx.Observable;

public final class NoteApi extends ApiClient {
    public NoteResponseParser noteResponse;
    public NoteMapper noteMapper;

    public final Observable<ApiResponse> addNote(Note note) {
        long clubId = note.clubId;
        // The club id goes only into the request, not into the body.
        return executeApiRequest(new AddNoteRequest(clubId, new NoteBody(note.memberId, note.noteType, note.text)));
    }

    public final Observable<List<Note>> listNotes(UserModel userModel) {
        // noteResponse and noteMapper are read when this runs, so they must be set first; a null
        // memberId throws NullPointerException on unboxing.
        return executeApiRequest(new NoteListRequest(userModel.clubId, userModel.memberId.longValue())).map(new ParseResponseFunction(this.noteResponse)).map(new JsonModelMapperFunction(this.noteMapper));
    }
}
