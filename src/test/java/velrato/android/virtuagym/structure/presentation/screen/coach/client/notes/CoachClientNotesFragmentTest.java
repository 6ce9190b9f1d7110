/*
 * Checks that the notes tab of CoachClientDetailActivity shows each note's author, including a
 * coach other than the signed-in one. The test adds a second coach user to the fake server, plus a
 * copy of the first note written by that user. It then syncs, selects client 8, opens the activity
 * and switches to the notes tab. tearDown closes the activity through pause, stop and destroy, so
 * its listeners on app-wide events end before the next test.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class CoachClientNotesFragmentTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);
    private ActivityController<CoachClientDetailActivity> screen;

    @After
    public void tearDown() {
        // closed, as the app closes it: its listeners on the app-wide events end
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }

    @Test
    public void eachNoteShowsTheCoachWhoWroteIt() {
        backend.server.data().getAsJsonArray("users").add(JsonParser.parseString(
                "{\"id\": 11, \"name\": \"Dora Coach\", \"avatar\": \"dora.jpg\", \"club_id\": 1, \"employee_clubs\": [1]}"));
        // Copying the existing note keeps every other field it has. Only id, author and text
        // change, so the copy becomes a distinct note by the new user.
        JsonObject note = backend.server.data().getAsJsonArray("notes").get(0).getAsJsonObject().deepCopy();
        note.addProperty("id", 601);
        note.addProperty("author_id", 11);
        note.addProperty("text", "Knee feels better");
        backend.server.data().getAsJsonArray("notes").add(note);
        // The immediate IO scheduler is set before requestSync, so the sync finishes before the
        // activity is built and reads local data.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
        CommonApp.prefs.putLong("selected_coach_client.userid", 8);

        screen = Robolectric.buildActivity(CoachClientDetailActivity.class).setup();
        CoachClientDetailActivity activity = screen.get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Idling the main looper lets the tab switch and the list's data load run before the list
        // is laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.notes_list);
        // Measuring and laying out the RecyclerView creates its child rows. Without this,
        // getChildAt finds no rows to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Carla Coach", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("Knee feels better", ((TextView) list.getChildAt(1).findViewById(R.id.main_text)).getText().toString());
        assertEquals("Dora Coach", ((TextView) list.getChildAt(1).findViewById(R.id.username)).getText().toString());
    }
}
