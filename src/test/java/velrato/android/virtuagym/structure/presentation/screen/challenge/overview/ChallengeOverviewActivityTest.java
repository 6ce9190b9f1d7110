/*
 * Runs ChallengeOverviewActivity against the Backend rule's club data. The tests check the search
 * filter, pages of 20 loaded on scrolling to the end, each new search starting again from its
 * first page, and countdowns ending when the screen is destroyed. IO work runs on the main looper,
 * so requests and countdown ticks run only when the looper is idled. Because new lists are diffed
 * on a background thread, the helpers poll with short sleeps and looper idles until the expected
 * rows are shown. tearDown resets the IO hook.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import server.Backend;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChallengeOverviewActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @Before
    public void setUp() {
        // The backend's answers and the rows' countdowns come on the main looper.
        RxJavaHooks.setOnIOScheduler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** The list diffs each new list on a background thread and shows it through the main looper. */
    private static void awaitRows(RecyclerView list, int rows, String lastTitle) throws InterruptedException {
        ChallengeAdapter adapter = (ChallengeAdapter) list.getAdapter();
        // Waits up to 500 tries of 10 ms for both the row count and the last title to match. The
        // count alone can match a list that is not the expected one, as with the two 20-row pages
        // below.
        for (int i = 0; i < 500 && !(adapter.getItemCount() == rows && lastTitle.equals(ChallengeAdapter.getChallengeAt(adapter, rows - 1).title)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Asserted again after the loop, so a timeout fails with the values that were actually
        // shown.
        assertEquals(rows, adapter.getItemCount());
        assertEquals(lastTitle, ChallengeAdapter.getChallengeAt(adapter, rows - 1).title);
    }

    /** Scrolls to the last row and lets a page that this asks for arrive. */
    private static void scrollToTheEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    private static void searchFromTheTop(RecyclerView list, EditText search, String text) {
        // Returns to the first row before the text changes, so the new results are not shown with
        // the last row already in view.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        search.setText(text);
    }

    @Test
    public void scrollingToTheEndShowsEachMatchingChallengeOnce() throws InterruptedException {
        // With the seed's "Run 100 km" and "Cycle 500 km", the club has 31 challenges: 27 in the harbour, 14 of them swims.
        JsonArray challenges = backend.server.data().getAsJsonArray("challenges");
        // Adds 29 copies of the second seed challenge with ids 101 to 129. For example, i = 15
        // gives id 115, "Harbour row 15", and i = 28 gives "Run lap 28".
        for (int i = 1; i <= 29; i++) {
            JsonObject challenge = challenges.get(1).getAsJsonObject().deepCopy();
            challenge.addProperty("id", 100 + i);
            challenge.addProperty("title", (i <= 14 ? "Harbour swim " : i <= 27 ? "Harbour row " : "Run lap ") + i);
            challenges.add(challenge);
        }
        ChallengeOverviewActivity activity = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);

        activity.findViewById(R.id.fab).performClick();
        EditText search = activity.findViewById(R.id.search);
        // Upper-case "HARBOUR" matches "Harbour" titles. The first page of 20 is the 14 swims and
        // rows 15 to 20, and the next page adds rows 21 to 27.
        search.setText("HARBOUR");
        awaitRows(list, 20, "Harbour row 20");
        scrollToTheEnd(list);
        awaitRows(list, 27, "Harbour row 27");
        // each new search starts again from its first page
        searchFromTheTop(list, search, "swim");
        // All 14 swims fit in the first page, so scrolling to the end must not add rows or repeat
        // any.
        awaitRows(list, 14, "Harbour swim 14");
        scrollToTheEnd(list);
        awaitRows(list, 14, "Harbour swim 14");
        searchFromTheTop(list, search, "");
        // With no filter, the first 20 are the two seed challenges, the 14 swims and rows 15 to
        // 18. The next page brings the total to 31, and one more scroll adds nothing.
        awaitRows(list, 20, "Harbour row 18");
        assertEquals("Run 100 km", ((ChallengeViewHolder) list.findViewHolderForAdapterPosition(0)).mChallengeTitle.getText().toString());
        scrollToTheEnd(list);
        awaitRows(list, 31, "Run lap 29");
        scrollToTheEnd(list);
        awaitRows(list, 31, "Run lap 29");
    }

    @Test
    public void leavingTheListEndsTheRowsCountdowns() throws InterruptedException {
        ActivityController<ChallengeOverviewActivity> controller = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        awaitRows(list, 2, "Cycle 500 km");
        ChallengeViewHolder row = (ChallengeViewHolder) list.findViewHolderForAdapterPosition(1);

        // Taking the screen through pause, stop and destroy must end the countdown of a row that
        // is still on screen.
        controller.pause().stop().destroy();
        assertTrue(row.countdownSubscription.isUnsubscribed());
    }
}
