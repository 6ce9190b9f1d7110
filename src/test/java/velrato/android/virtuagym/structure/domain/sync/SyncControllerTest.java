/*
 * Tests the full, essentials, definitions-only and failing sync runs against the backend rule,
 * which records every request path it serves. Each test signs in through the backend and starts a
 * sync, either through SyncCommander, which reports completion or errors to listeners registered
 * with SubscriptionHelper, or directly through SyncProvider's observables. It then compares the
 * ordered paths requested since sign-in and checks where the results landed: preferences,
 * UserDetails, AccentColor and the SQLite tables. setUp makes the IO scheduler immediate so every
 * sync has finished before the assertions run, and tearDown undoes that.
 */
package velrato.android.virtuagym.structure.domain.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.syncer.SyncProvider;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.Virtuagym;

@RunWith(RobolectricTestRunner.class)
public class SyncControllerTest {
    private static final String MEMBER = "mike@coachcarleigh.example";
    /**
     * The opening block of every full sync, in request order. %d takes the user's club id (1 for
     * the member, 0 for the user without a club). The trailing space lets the next fragment be
     * appended directly.
     */
    private static final String ACCOUNT = "v1/user v1/user/membership v1/club/%d/schedules v1/inbox v1/workouts v1/user_workouts"
            + " v1/coaches v1/club_access v1/user/clubs v1/definitions v1/user/settings v1/foods v1/meals v1/records v1/tags"
            + " v1/trainings v1/equipment v1/exercises ";
    /**
     * The later block that every full sync shares. It starts with a space because the fragment
     * before it ends without one.
     */
    private static final String USER = " v1/friends v1/body v1/user v1/equipment v1/tags v1/calendar";

    /**
     * The rule supplies the server whose recorded calls and data the tests read and change.
     */
    @Rule
    public final Backend backend = new Backend();
    private SyncProvider syncProvider;
    /**
     * This is the shared CommonApp instance, so values the sync writes can be read here directly.
     */
    private final AppPreferences prefs = CommonApp.prefs;

    @Before
    public void setUp() throws Exception {
        // With the IO scheduler replaced by the immediate one, the sync runs on the test thread
        // and has ended when requestSync or toBlocking returns. Without it, the assertions would
        // race the sync.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        syncProvider = AppComponent.instance.syncProvider();
    }

    @After
    public void tearDown() {
        // Removes the hook so it cannot carry over into other tests in the same JVM.
        RxJavaHooks.reset();
    }

    @Test
    public void aMembersFullSyncRunsEveryTaskInOrderAndStoresWhereTheAppReads() {
        Backend.signIn(MEMBER, "secret8");
        // A one-element array lets the anonymous listener set the flag from inside its callback.
        boolean[] finished = {false};
        SubscriptionHelper.subscribe(new SyncListener() {
            @Override
            public void onSyncFinished() {
                finished[0] = true;
            }
        });

        new SyncCommander(syncProvider).requestSync();

        assertTrue(finished[0]);
        // The member's order is the shared blocks plus the joined challenges, and four definition
        // and club-1 settings paths at the end. That is 18 + 4 + 6 + 4 = 32 requests.
        assertEquals(String.format(ACCOUNT, 1) + "v0/challenge/joined v1/progress v1/notifications v1/messages" + USER
                + " v1/bodymetric_definitions v1/activity_definitions v1/my_activity_definitions v1/club/1/settings", synced());
        // the profile, settings, membership and club where UserDetails, AppPreferences and AccentColor read them
        assertEquals("Mike Member", UserDetails.getUserName());
        assertFalse(UserDetails.isCoach());
        assertEquals(185, UserDetails.getHeight());
        assertEquals(82f, UserDetails.getWeight(), 0f);
        assertEquals("17-11-1990", prefs.getString("profile.birthdate"));
        assertEquals("mike.jpg", UserDetails.getAvatar());
        assertFalse(prefs.isMetric());
        assertEquals(9, prefs.getInt("usersettings.reminder.workout.hourofday", 0));
        assertEquals("Carleigh Fitness", UserDetails.getDefaultLocation());
        assertTrue(UserDetails.isEnterpriseUser());
        assertTrue(UserDetails.isPostingRestricted());
        assertEquals("https://coachcarleigh.example/pro", prefs.getString("primary_club.pro_link"));
        // A fresh AccentColor built on the application context reads the color the sync stored.
        assertEquals(Color.parseColor("#ff6600"), new AccentColor(RuntimeEnvironment.getApplication()).getColor());
        // the club table, as ClubDataMapper reads it back, and the calendar
        SQLiteDatabase db = Virtuagym.databaseHelper.getReadableDatabase();
        // The table must hold exactly one row: moveToFirst succeeds and moveToNext fails.
        try (Cursor cursor = db.query("club", null, null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            Club club = new ClubDataMapper().mapCursor(cursor);
            assertEquals("Carleigh Fitness", club.name);
            assertEquals(Color.parseColor("#1e88e5"), club.primaryColor);
            assertEquals(1, club.openingPeriods.size());
            assertFalse(cursor.moveToNext());
        }
        // deleted=0 keeps 900 and 901.
        assertEquals("[900, 901]", ids(db, "SELECT id FROM activity WHERE deleted=0 ORDER BY id"));
        // IS NOT 1 also matches a NULL done, so this returns every row that is not marked done;
        // here that is only 900.
        assertEquals("[900]", ids(db, "SELECT id FROM activity WHERE done IS NOT 1"));
        // data no screen reads, kept as it came
        assertTrue(prefs.getString("sync_data.challenge/joined").contains("Run 100 km"));
        assertEquals("[{\"user_id\":8,\"coach_id\":7}]", prefs.getString("sync_data.coaches"));
        // the state as the sync leaves it
        assertTrue(prefs.getLong("sync_timestamp.sync") > 0);
        assertEquals("authtype.basicauth", prefs.getAuthType());
        assertEquals("", prefs.getString("latest_api_error"));
    }

    @Test
    public void aNonMembersFullSyncHasNoChallengesOrDefinitionsButTheLegacyData() {
        Backend.signIn("nina@nowhere.example", "secret10");

        // The single emitted count equals the number of requests: 18 in the shared opening block,
        // 4 more, and the 6 in USER make 28.
        assertEquals(28, syncProvider.syncAll().toBlocking().single().intValue());

        // Club id 0 goes into the schedules path. The legacy path replaces the joined challenges,
        // and the definition and club-settings calls are absent.
        assertEquals(String.format(ACCOUNT, 0) + "v1/progress v1/notifications v1/messages v1/legacy" + USER, synced());
        assertEquals(0, prefs.getUserClubId());
        assertEquals("", prefs.getString("primary_club.name"));
        assertEquals("[902]", ids(Virtuagym.databaseHelper.getReadableDatabase(), "SELECT id FROM activity"));
        assertEquals("authtype.basicauth", prefs.getAuthType());
    }

    @Test
    public void essentialsSyncTheirShortListAndDefinitionsOnlyMarkTheirKeys() {
        Backend.signIn(MEMBER, "secret8");

        // The count of 5 matches the five paths requested.
        assertEquals(5, syncProvider.syncEssentials().toBlocking().single().intValue());
        assertEquals("v1/bodymetric_definitions v1/user/membership v1/user v1/equipment v1/user_workouts", synced());
        assertEquals("mike.jpg", UserDetails.getAvatar());
        assertTrue(prefs.isLoggedIn());

        // A snapshot of the call count, so that the next lines can show the definitions sync made
        // no request.
        int calls = backend.server.calls().size();
        // first() takes the first emitted count, which is 0.
        assertEquals(0, syncProvider.syncDefinitions().toBlocking().first().intValue());
        assertEquals(calls, backend.server.calls().size());
        // Although no request was made, each of these timestamps is set.
        for (String key : new String[]{"bodymetric_definition", "activity_definition", "activity_definition_mine",
                "plan_definition", "plan_definition_club", "club_app_settings", "activity_definition_club"}) {
            assertTrue(key, prefs.getLong("sync_timestamp." + key) > 0);
        }
        // Neither partial sync sets the full-sync timestamp.
        assertEquals(0, prefs.getLong("sync_timestamp.sync"));
    }

    @Test
    public void aRefusedTaskEndsTheSyncWithItsErrorAndTheTasksAfterItDontRun() {
        Backend.signIn(MEMBER, "secret8");
        // With its entry removed from the server data, the foods path answers 404.
        backend.server.data().getAsJsonObject("sync").remove("foods");
        List<Throwable> errors = new ArrayList<>();
        // The cast selects the Action1 overload for the method reference.
        SubscriptionHelper.subscribeToSyncError((Action1<Throwable>) errors::add);

        new SyncCommander(syncProvider).requestSync();

        assertEquals(404, ((HttpError) errors.get(0)).getStatusCode());
        // The sync stops at the refused path, so nothing after foods is requested.
        assertTrue(synced().endsWith("v1/user/settings v1/foods"));
        // Data stored by the tasks that ran before the failure is kept.
        assertEquals("Mike Member", UserDetails.getUserName());
        // The calendar task, which fills the activity table, never ran.
        assertEquals("[]", ids(Virtuagym.databaseHelper.getReadableDatabase(), "SELECT id FROM activity"));
        assertEquals(0, prefs.getLong("sync_timestamp.sync"));
        assertTrue(prefs.isLoggedIn());
    }

    /** The paths the backend was asked for since signing in. */
    private String synced() {
        List<String> calls = backend.server.calls();
        // lastIndexOf limits the result to calls after the latest sign-in. If there was none, -1 +
        // 1 starts the list at 0 and returns every call. Removing "GET " leaves bare paths, for
        // example "v1/user v1/inbox".
        return String.join(" ", calls.subList(calls.lastIndexOf("GET v1/access") + 1, calls.size())).replace("GET ", "");
    }

    /**
     * Collects the first column of each row as a long and returns the list's toString, for example
     * "[900, 901]", or "[]" when there are no rows.
     */
    private static String ids(SQLiteDatabase db, String query) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids.toString();
    }
}
