/*
 * Creates a plan instance from a plan definition between two times on chosen weekdays, then syncs
 * and reads the resulting activities from the local database. The IO scheduler is swapped for the
 * immediate one so the interactor's work runs on the test thread. It is reset afterwards so other
 * tests get normal scheduling. A plan the user lacks is refused with 404, and nothing is stored.
 */
package velrato.android.virtuagym.structure.domain.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.Virtuagym;

@RunWith(RobolectricTestRunner.class)
public class PlanInstanceInteractorTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void addingAWorkoutPutsThePlanInTheCalendarOnTheChosenDays() {
        Calendar monday = Calendar.getInstance();
        monday.set(2031, Calendar.JANUARY, 6, 9, 0, 0);
        Timestamp start = Timestamp.fromMillis(monday.getTimeInMillis());
        // The end is 13 days after the start: 13 × 24 × 3600 × 1000 = 1,123,200,000 ms, so a
        // Monday the 6th runs to the 19th at the same hour.
        Timestamp end = Timestamp.fromMillis(start.getMillis() + 13L * 24 * 3600 * 1000);
        PlanDefinition plan = PlanDefinition.placeholder(2);

        long id = new PlanInstanceInteractor().createPlanInstance(plan, start, end,
                new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.THURSDAY))).toBlocking().value();

        assertEquals(id, backend.server.data().getAsJsonArray("plan_instances").get(0).getAsJsonObject().get("id").getAsLong());
        // The query below reads the local activity table, so a sync is requested first to bring
        // the new plan's activities down.
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
        Cursor cursor = Virtuagym.databaseHelper.getReadableDatabase().rawQuery(
                "SELECT timestamp FROM activity WHERE timestamp >= ? ORDER BY timestamp", new String[]{"" + start.getMillis()});
        StringBuilder days = new StringBuilder();
        while (cursor.moveToNext()) {
            monday.setTimeInMillis(cursor.getLong(0));
            days.append(monday.get(Calendar.DAY_OF_MONTH)).append(' ');
        }
        cursor.close();
        // Mondays and Thursdays from the 6th to the 19th are 6, 9, 13 and 16, one activity per
        // chosen day, ordered by timestamp.
        assertEquals("6 9 13 16 ", days.toString());
    }

    @Test
    public void aPlanTheUserDoesNotHaveIsRefused() {
        try {
            new PlanInstanceInteractor().createPlanInstance(PlanDefinition.placeholder(77), Timestamp.now(),
                    Timestamp.now(), new HashSet<>()).toBlocking().value();
        } catch (HttpError error) {
            assertEquals(404, error.getStatusCode());
            // After the refusal the backend has no plan_instances array at all, so nothing was
            // created.
            assertTrue(backend.server.data().getAsJsonArray("plan_instances") == null);
            return;
        }
        // Reached only when createPlanInstance returns without an HttpError.
        throw new AssertionError("not refused");
    }
}
