package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import static org.junit.Assert.assertEquals;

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
        for (int i = 0; i < 500 && !(adapter.getItemCount() == rows && lastTitle.equals(ChallengeAdapter.getChallengeAt(adapter, rows - 1).title)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, adapter.getItemCount());
        assertEquals(lastTitle, ChallengeAdapter.getChallengeAt(adapter, rows - 1).title);
    }

    @Test
    public void searchLoadsTheNextPageWhenScrolledToTheEnd() throws InterruptedException {
        // With the seed's "Run 100 km", 22 of the club's challenges match: a full page of 20, then 2.
        JsonArray challenges = backend.server.data().getAsJsonArray("challenges");
        for (int lap = 1; lap <= 21; lap++) {
            JsonObject challenge = challenges.get(1).getAsJsonObject().deepCopy();
            challenge.addProperty("id", 100 + lap);
            challenge.addProperty("title", "Run lap " + lap);
            challenges.add(challenge);
        }
        ChallengeOverviewActivity activity = Robolectric.buildActivity(ChallengeOverviewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);

        activity.findViewById(R.id.fab).performClick();
        ((EditText) activity.findViewById(R.id.search)).setText("RUN");
        awaitRows(list, 20, "Run lap 19");
        assertEquals("Run 100 km", ((ChallengeViewHolder) list.findViewHolderForAdapterPosition(0)).mChallengeTitle.getText().toString());

        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        awaitRows(list, 22, "Run lap 21");
        list.scrollToPosition(21);
        ShadowLooper.idleMainLooper();
        assertEquals("Run lap 21", ((ChallengeViewHolder) list.findViewHolderForAdapterPosition(21)).mChallengeTitle.getText().toString());
    }
}
