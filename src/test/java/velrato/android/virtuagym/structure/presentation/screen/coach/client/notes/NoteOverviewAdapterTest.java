/*
 * Posts a note without a category through NoteApi to the Backend rule and lists the client's notes
 * back. It then binds them through NoteOverviewAdapter and checks the shown category, text and
 * author name. The api's parser and mapper are plain fields set by hand before any call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Backend;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.coach.note.api.NoteApi;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.NoteResponseParser;
import velrato.android.virtuagym.structure.domain.model.coach.note.Note;
import velrato.android.virtuagym.structure.domain.model.coach.note.NoteMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.activation.CoachClientActivationActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.model.NoteItem;

@RunWith(RobolectricTestRunner.class)
public class NoteOverviewAdapterTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void showsAClientsNotesFromTheBackendWithTheirCategory() {
        NoteApi api = new NoteApi();
        api.noteResponse = new NoteResponseParser();
        api.noteMapper = new NoteMapper();
        UserModel client = new UserModel();
        // The new note uses the same club and member ids as this client, so listNotes returns it
        // alongside the note already on the server.
        client.clubId = 1;
        client.memberId = 8L;
        Note uncategorised = new Note();
        uncategorised.clubId = 1;
        uncategorised.memberId = 8;
        uncategorised.text = "Call back on Monday";
        api.addNote(uncategorised).toBlocking().single();
        List<NoteItem> items = new ArrayList<>();
        for (Note note : api.listNotes(client).toBlocking().single()) {
            // Every item gets the same author name and thumbnail, so rows differ only in category
            // and text.
            items.add(new NoteItem(note, "Carla Coach", "http://127.0.0.1/thumb/userpic/l/carla.jpg"));
        }

        // A real activity supplies the context the parent layout needs when the adapter inflates a
        // row.
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(CoachClientActivationActivity.class));
        NoteOverviewAdapter adapter = new NoteOverviewAdapter();
        adapter.notes = items;
        assertEquals(2, adapter.getItemCount());
        // Row 0 is the note already on the server, with id 600, so getItemId gives the note's id
        // and not its position.
        assertEquals(600, adapter.getItemId(0));
        NoteViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Training", ((TextView) holder.itemView.findViewById(R.id.category)).getText().toString());
        assertEquals("Wants to run a marathon", ((TextView) holder.itemView.findViewById(R.id.main_text)).getText().toString());
        assertEquals("Carla Coach", ((TextView) holder.itemView.findViewById(R.id.username)).getText().toString());
        // The same holder is rebound to row 1, so its category must be set on every bind and not
        // left over from row 0.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.category)).getText().toString());
        assertEquals("Call back on Monday", ((TextView) holder.itemView.findViewById(R.id.main_text)).getText().toString());
    }
}
