/*
 * Opens the activity player the way the plan detail screen does, then checks its pages. open()
 * builds the plan screen for plan 2, reads its activity items, asks its navigator to open the
 * player at a position, and builds the player from the intent that the navigator started, so the
 * player receives the same extras as in real use. The controller and player fields are set only by
 * open(), which the helpers and tearDown depend on. The helpers find a page fragment by activity
 * local id and read views inside that page's strength section. The tests check that the pause
 * dialog lands only on the playing page, that a strength activity's sets reach the set editor, and
 * the notes flow.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityPlayerNotesActivity;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");
    private ActivityController<ActivityPlayerActivity> controller;
    private ActivityPlayerActivity player;

    @Before
    public void setUp() {
        // IO work runs on the calling thread, so the sync and each screen's loads complete before
        // the next line.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
    }

    @After
    public void tearDown() {
        // The player leaves the playlist's buses, which outlive it.
        controller.destroy();
        RxJavaHooks.reset();
    }

    /** The synced "Full body" plan played from the activity at the position, as the plan's screen opens its player. */
    private void open(int position) {
        // The plan screen is built fully with setup(), so its presenter and navigator are ready to
        // use directly.
        WorkoutDetailActivity workout = Robolectric.buildActivity(WorkoutDetailActivity.class,
                WorkoutDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 2, Timestamp.now())).setup().get();
        // Blocks on the Single until the plan's items are read. The position passed to openPlayer
        // indexes this list.
        List<ActivityItem> items = workout.presenter.planRepository.getActivityItems(2).toBlocking().value();
        workout.presenter.navigator.openPlayer(items, position);
        // The intent comes from the plan screen's shadow, which captured the player start instead
        // of launching it.
        controller = Robolectric.buildActivity(ActivityPlayerActivity.class, shadowOf(workout).getNextStartedActivity());
        player = controller.setup().get();
        // Runs work the player posted while being set up, so its page fragments exist before the
        // helpers search for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityPlayerPageFragment page(long activityLocalId) {
        // Every fragment in the player's manager is cast to a page. This relies on the player
        // hosting only page fragments, and an id that has no page ends in an AssertionError.
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (((ActivityPlayerPageFragment) fragment).getActivityLocalId() == activityLocalId) {
                return (ActivityPlayerPageFragment) fragment;
            }
        }
        throw new AssertionError("No page of activity " + activityLocalId);
    }

    /** A view of the page's strength data (the cardio data has views of the same ids). */
    private <T extends View> T strength(long activityLocalId, int id) {
        return page(activityLocalId).getView().findViewById(R.id.strength_data).findViewById(id);
    }

    private String text(long activityLocalId, int id) {
        return ((TextView) strength(activityLocalId, id)).getText().toString();
    }

    @Test
    public void pausingShowsThePauseDialogOnThePageThatPlays() {
        // Position 1 plays the activity with local id 22. Its neighbour, local id 23, also has a
        // page, which the last assertion depends on.
        open(1);
        // The pause button is on the player's own layout, but the dialog must be added to the
        // child fragment manager of the page that is playing.
        player.findViewById(R.id.pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment pause = (DialogFragment) page(22).getChildFragmentManager().findFragmentByTag("pause");
        assertTrue(pause.getDialog().isShowing());
        // page(23) itself must be found, or it throws. Finding it with no "pause" fragment shows
        // the dialog was not added to every page.
        assertEquals(null, page(23).getChildFragmentManager().findFragmentByTag("pause"));
    }

    @Test
    public void aStrengthActivityShowsItsSetsFromThePlanAndTheSetEditorHasThem() {
        open(2);
        assertEquals("Squat", player.getSupportActionBar().getTitle());
        // Position 2 is "Squat", local id 23. Its first set's stats come from the plan: 15 reps on
        // the main stat.
        assertEquals("Set 1", text(23, R.id.main_stat_title));
        assertEquals("15 reps", text(23, R.id.main_stat_value));
        ViewGroup sets = strength(23, R.id.sets);
        assertEquals(2, sets.getChildCount());

        // Clicks the second set row. The editor that opens for result 9 is prefilled with 12 reps
        // and 45.0, not with the first set's 15, so the intent carries the tapped set.
        sets.getChildAt(1).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(9, editor.requestCode);
        // Building the editor from the captured intent proves that the values travel in the intent
        // extras, not in shared state.
        StrengthActivityEditorActivity editorScreen = Robolectric.buildActivity(StrengthActivityEditorActivity.class,
                editor.intent).setup().get();
        assertEquals("12", ((EditText) editorScreen.findViewById(R.id.amount)).getText().toString());
        assertEquals("45.0", ((EditText) editorScreen.findViewById(R.id.weight_value)).getText().toString());
    }

    @Test
    public void aStrengthActivitysWorkoutNoteCanBeEditedFromItsNotes() {
        open(2);
        // The note view inside the strength section opens the notes screen for a result.
        strength(23, R.id.activity_note).performClick();
        ShadowActivity.IntentForResult notes = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(ActivityPlayerNotesActivity.class.getName(), notes.intent.getComponent().getClassName());

        ActivityPlayerNotesActivity notesScreen = Robolectric.buildActivity(ActivityPlayerNotesActivity.class,
                notes.intent).setup().get();
        View workoutNote = notesScreen.findViewById(R.id.workout_note_card);
        // The workout note's card shows its bottom action bar while the note is being edited from
        // the player's notes.
        assertEquals(View.VISIBLE, workoutNote.findViewById(R.id.bottom_action_bar).getVisibility());
        // Not done yet: the workout note's editor opens at once.
        assertEquals(2, shadowOf(notesScreen).getNextStartedActivityForResult().requestCode);
    }
}
