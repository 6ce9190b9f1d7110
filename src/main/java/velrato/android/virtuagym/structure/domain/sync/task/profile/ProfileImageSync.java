/*
 * Fetches under "user" and overrides store to keep only the avatar string in "profile.avatar"; a
 * result without "avatar" makes store throw JSONException, and a result that is not an object
 * fails the cast.
 */
package velrato.android.virtuagym.structure.domain.sync.task.profile;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The file name of the user's picture on the backend, from the profile ("profile.avatar").
 */
public class ProfileImageSync extends SyncTask {

    @Inject
    public ProfileImageSync() {
        super("user");
    }

    @Override
    protected void store(Object result) throws JSONException {
        CommonApp.prefs.putString("profile.avatar", ((JSONObject) result).getString("avatar"));
    }
}
