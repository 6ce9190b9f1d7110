/*
 * Clears the signed-in user's local state on sign-out. logout wraps the work in
 * Observable.fromCallable, so nothing happens until something subscribes, and the work runs on the
 * subscriber's thread. An exception from the preferences or the database reaches the subscriber as
 * an error.
 */
package velrato.android.common.structure.domain.user;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.db.activity.ActivityTable;
import velrato.android.virtuagym.Virtuagym;

/**
 * The signed-in user's data on this device.
 */
public class UserRepository {

    @Inject
    public UserRepository() {
    }

    /**
     * When subscribed to, forgets the user: their preferences (profile, club, selected client, what was synced and
     * when) and the synced tables; emits true. The app's own settings stay, and whether the user was a coach.
     */
    public Observable<Boolean> logout() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AppPreferences prefs = CommonApp.prefs;
                // This is read before the prefix removal below wipes every "profile." key, so it
                // can be written back afterwards.
                String employeeClubs = prefs.getString("profile.employee_clubs", "");
                for (String prefix : new String[]{"profile.", "primary_club.", "selected_coach_client.", "sync_timestamp.", "sync_data."}) {
                    prefs.removeKeysWithPrefix(prefix);
                }
                // A coach stays known as one (UserDetails.isCoach) until the next sign-in, so the sign-out lands on
                // the coach front screen (ActivityNavigator.openAccess).
                prefs.putString("profile.employee_clubs", employeeClubs);
                SQLiteDatabase db = Virtuagym.databaseHelper.getWritableDatabase();
                // Only these two tables are emptied, and they are the ones ClubSync and
                // CalendarSync rebuild from scratch on each sync.
                db.delete("club", null, null);
                db.delete(ActivityTable.getTableName(), null, null);
                return true;
            }
        });
    }
}
