/*
 * Opens CoachClientTypeActivity for the nutrition category on client 8 and saves from its menu,
 * checking the fake server's notes array. An empty note is not saved, and the screen stays open. A
 * filled note is sent with its category, trimmed text, member and club, and then the activity
 * finishes.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.type.picker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;

@RunWith(RobolectricTestRunner.class)
public class CoachClientTypeActivityTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void writesANoteOfThePickedCategoryOnTheSelectedClient() throws InterruptedException {
        CommonApp.prefs.putLong("selected_coach_client.userid", 8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachClientTypeActivity.class)
                .putExtra("extra_type", ClientType.NUTRITION);
        CoachClientTypeActivity activity = Robolectric.buildActivity(CoachClientTypeActivity.class, intent).setup().get();

        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Saving with no text keeps the screen open, and the server still holds only its one
        // existing note.
        assertFalse(activity.isFinishing());
        assertEquals(1, backend.server.data().getAsJsonArray("notes").size());

        ((EditText) activity.findViewById(R.id.note_text)).setText("Less sugar ");
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_save);
        // The save does not finish within the click, so the test polls isFinishing every 50 ms for
        // at most 100 rounds, about five seconds, before asserting.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        JsonArray notes = backend.server.data().getAsJsonArray("notes");
        // The newest note is the last element of the array.
        JsonObject note = notes.get(notes.size() - 1).getAsJsonObject();
        assertEquals("nutrition", note.get("note_type").getAsString());
        // The trailing space typed into the field is gone on the server, so the text is trimmed
        // before it is sent.
        assertEquals("Less sugar", note.get("text").getAsString());
        assertEquals(8, note.get("member_id").getAsLong());
        assertEquals(1, note.get("club_id").getAsLong());
    }
}
