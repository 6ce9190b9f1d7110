/*
 * Signs in and fills preferences, the database and the Intercom registration, then logs out
 * through the session handler and checks what is cleared and what is kept. Sync data, sync
 * timestamps, profile fields, club rows and the Intercom registration go. The developer base URL
 * pointing at the local test server stays. A sync listener subscribed before logout still receives
 * the finish event afterwards, so logout keeps subscribers.
 */
package velrato.android.virtuagym.structure.domain.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.intercom.android.sdk.Intercom;
import server.Backend;
import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;

@RunWith(RobolectricTestRunner.class)
public class LogoutInteractorTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void signingOutForgetsTheUserTheirDataAndIntercomButTheScreensStillHearTheSync() {
        Backend.signIn(Backend.COACH, Backend.COACH_PASSWORD);
        CommonApp.prefs.putString("profile.employee_clubs", "1");
        IntercomIdentifier.identifyUser();
        assertNotNull(Intercom.client().getRegistration());
        // A full sync fills the club table from the backend, so the later count of zero shows that
        // logout emptied it.
        AppComponent.instance.syncProvider().syncAll().toBlocking().single();
        SQLiteDatabase db = Virtuagym.databaseHelper.getReadableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "club"));
        // A one-element array lets the anonymous listener count calls, because a captured local
        // must be effectively final.
        int[] heard = {0};
        SubscriptionHelper.subscribe(new SyncListener() {
            @Override
            public void onSyncFinished() {
                heard[0]++;
            }
        });

        assertEquals(true, AppComponent.instance.sessionHandler().logout().toBlocking().single());

        AppPreferences prefs = CommonApp.prefs;
        assertNull(prefs.getEmail());
        assertEquals(0, prefs.getUserId());
        assertFalse(prefs.hasPrimaryClub());
        assertFalse(prefs.contains("profile.avatar"));
        assertFalse(prefs.contains("sync_data.equipment"));
        assertFalse(prefs.contains("sync_timestamp.sync"));
        assertTrue(prefs.getString("dev.base_url").startsWith("http://127.0.0.1:"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "club"));
        assertNull(Intercom.client().getRegistration());
        // Posting a finished sync by hand fires the listener exactly once after logout.
        SubscriptionHelper.postSyncRunning(false);
        assertEquals(1, heard[0]);
    }
}
