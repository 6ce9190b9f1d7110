/*
 * Stores the user's club settings under "primary_club.". The constructor passes null because
 * getPath builds the path from the current club id on every call, so a change of club takes effect
 * on the next sync.
 */
package velrato.android.common.structure.domain.syncer.task.club;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * What the user's club switched on in the app, under "primary_club." and their names (e.g.
 * "primary_club.home_screen").
 */
public class ClubSettingsSync extends SyncTask {

    @Inject
    public ClubSettingsSync() {
        super(null);
    }

    @Override
    protected String getPath() {
        // For example, club id 12 gives "club/12/settings".
        return "club/" + CommonApp.prefs.getUserClubId() + "/settings";
    }

    @Override
    protected void store(Object result) throws JSONException {
        storeValues("primary_club.", (JSONObject) result);
    }
}
