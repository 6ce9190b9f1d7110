/*
 * Pushes the user's changed settings before pulling the backend's copy. sync collects every change
 * marker, sends the current values as one JSON object and runs SyncTask's sync. It then clears the
 * markers. store writes the settings back and re-arms the workout reminder.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.VelratoPrefs;
import velrato.android.common.structure.domain.api.user.requester.UserRequester;
import velrato.android.common.structure.domain.syncer.task.SyncTask;
import velrato.android.virtuagym.reminder.WorkoutReminderScheduler;

/**
 * The user's settings, under "usersettings." and their names (e.g. "usersettings.metric"). The user's own changes
 * (VelratoPrefs.CHANGED) are sent first (PUT), so the sync brings them back.
 */
public class SettingsSync extends SyncTask {
    /**
     * A marker is CHANGED + "usersettings." + name. Only whether the marker exists matters,
     * because the value sent is read from the setting itself.
     */
    private static final String CHANGED = VelratoPrefs.CHANGED + "usersettings.";

    @Inject
    public SettingsSync() {
        super("user/settings");
    }

    @Override
    public void sync() throws IOException, JSONException {
        Map<String, ?> all = CommonApp.prefs.getAll();
        JSONObject changes = new JSONObject();
        for (String key : all.keySet()) {
            if (key.startsWith(CHANGED)) {
                String name = key.substring(CHANGED.length());
                // If the setting key is absent, put receives null, and JSONObject.put then removes
                // name, so that setting is not sent.
                changes.put(name, all.get("usersettings." + name));
            }
        }
        if (changes.length() > 0) {
            new UserRequester().put(getPath(), changes).toBlocking().single();
        }
        // An exception from the PUT or from here skips the marker removal below, so the same
        // changes are sent again on the next sync.
        super.sync();
        // what the sync stored is the backend's, no change of the user's
        CommonApp.prefs.removeKeysWithPrefix(CHANGED);
    }

    @Override
    protected void store(Object result) throws JSONException {
        storeValues("usersettings.", (JSONObject) result);
        // the reminder alarm follows the synced reminder settings, as when they are set on the settings screen
        if (((JSONObject) result).has("reminder.workout.enabled")) {
            WorkoutReminderScheduler.scheduleWorkoutReminder(VelratoAppBase.instance);
        }
    }
}
