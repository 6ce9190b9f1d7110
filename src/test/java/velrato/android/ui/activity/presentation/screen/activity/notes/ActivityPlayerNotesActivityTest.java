/*
 * Checks the round trip between the notes screen and the note editor. The notes screen starts the
 * editor for a result, the editor's saved text is fed back with receiveResult, and the notes
 * screen finishes with the updated ActivityInfo as Gson JSON under extra_activity_info_json. Both
 * screens receive and return the activity in that serialized form, so the test builds and reads it
 * with Gson too.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.ui.activity.presentation.screen.activity.editnote.view.ActivityPlayerEditNoteActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityPlayerNotesActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerNotesActivityTest {

    @Test
    public void aNoteEditedInTheEditorComesBackInTheActivity() {
        // An earlier notes screen of an unplayed activity that opened no editor leaves no mark on this one.
        ActivityInfo unplayed = new ActivityInfo();
        unplayed.definition = new ActivityDefinition();
        Robolectric.buildActivity(ActivityPlayerNotesActivity.class,
                new Intent().putExtra("extra_activity_info_json", new Gson().toJson(unplayed))).setup();

        ActivityInfo info = new ActivityInfo();
        info.definition = new ActivityDefinition();
        info.recorded = true;
        info.setWorkoutNote("Keep the back straight");
        // The activity is marked recorded and has a workout note but no personal note, which is
        // what the two cards are checked against below.
        Intent start = new Intent().putExtra("extra_activity_info_json", new Gson().toJson(info))
                .putExtra("extra_personal_note_hide_when_empty", true);
        ActivityPlayerNotesActivity notes = Robolectric.buildActivity(ActivityPlayerNotesActivity.class, start)
                .setup().get();
        ShadowActivity shadow = shadowOf(notes);

        // The empty personal note can be added; the workout note is shown but not editable here.
        notes.findViewById(R.id.personal_note_card).findViewById(R.id.bottom_action_bar).performClick();
        // If the click started no screen for a result, this is null and the next line fails.
        ShadowActivity.IntentForResult editorStart = shadow.getNextStartedActivityForResult();
        assertEquals(ActivityPlayerEditNoteActivity.class.getName(), editorStart.intent.getComponent().getClassName());
        assertEquals(View.GONE, notes.findViewById(R.id.workout_note_card)
                .findViewById(R.id.bottom_action_bar).getVisibility());

        // The editor is built from the exact intent the notes screen sent, so it receives the same
        // serialized activity.
        ActivityPlayerEditNoteActivity editor = Robolectric.buildActivity(ActivityPlayerEditNoteActivity.class,
                editorStart.intent).setup().get();
        ((EditText) editor.findViewById(R.id.note)).setText("Felt strong");
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());
        // Robolectric does not deliver results by itself. receiveResult hands the editor's result
        // intent to the notes screen, matched by the intent that started the editor.
        shadow.receiveResult(editorStart.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Receiving the result updates the notes screen but does not close it.
        assertFalse(notes.isFinishing());

        // The notes screen produces its own result only when it finishes. That result carries the
        // personal note from the editor, with the workout note unchanged.
        notes.finish();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ActivityInfo result = new Gson().fromJson(
                shadow.getResultIntent().getStringExtra("extra_activity_info_json"), ActivityInfo.class);
        assertEquals("Felt strong", result.getPersonalNote());
        assertEquals("Keep the back straight", result.getWorkoutNote());
    }
}
