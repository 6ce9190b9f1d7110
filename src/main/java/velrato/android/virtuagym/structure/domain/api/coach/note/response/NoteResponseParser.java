/*
 * Binds ResponseParser to NoteApiResponse through getResponseClass, so note answers come out as
 * NoteJsonModel items; Dagger creates it with the empty @Inject constructor.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.NoteJsonModel;

public class NoteResponseParser extends ResponseParser<NoteApiResponse, NoteJsonModel> {

    @Inject
    public NoteResponseParser() {
    }

    @Override
    protected Class<NoteApiResponse> getResponseClass() {
        return NoteApiResponse.class;
    }
}
