package velrato.android.common.structure.domain.syncer.task.account;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's settings, under "usersettings." and their names (e.g. "usersettings.metric").
 */
public class SettingsSync extends SyncTask {

    @Inject
    public SettingsSync() {
        super("user/settings");
    }

    @Override
    protected void store(Object result) throws JSONException {
        storeValues("usersettings.", (JSONObject) result);
    }
}
