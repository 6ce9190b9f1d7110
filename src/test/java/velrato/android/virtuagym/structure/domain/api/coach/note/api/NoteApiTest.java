/*
 * Lists a client's notes through the note API, adds a nutrition note and lists again to find it,
 * against the test backend signed in as the coach. The client is a UserModel carrying only club id
 * and member id. The new note names the same pair, so it lands on that client.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.api;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Backend;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.NoteResponseParser;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.domain.model.coach.note.Note;
import velrato.android.virtuagym.structure.domain.model.coach.note.NoteMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

@RunWith(RobolectricTestRunner.class)
public class NoteApiTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void listsAndAddsNotesOnAClient() {
        NoteApi api = new NoteApi();
        api.noteResponse = new NoteResponseParser();
        api.noteMapper = new NoteMapper();
        UserModel client = new UserModel();
        client.clubId = 1;
        client.memberId = 8L;

        List<Note> notes = api.listNotes(client).toBlocking().single();
        assertEquals(1, notes.size());
        // The backend starts with one note for this client, and the mapper turns its type into
        // ClientType.TRAINING.
        assertEquals(ClientType.TRAINING, notes.get(0).noteType);

        Note note = new Note();
        note.clubId = 1;
        note.memberId = 8;
        note.noteType = ClientType.NUTRITION;
        note.text = "No sugar before class";
        api.addNote(note).toBlocking().single();

        notes = api.listNotes(client).toBlocking().single();
        // The new note comes second, so listing keeps creation order, and its type survives the
        // round trip as NUTRITION.
        assertEquals(2, notes.size());
        assertEquals("No sugar before class", notes.get(1).text);
        assertEquals(ClientType.NUTRITION, notes.get(1).noteType);
    }
}
