/*
 * Keeps the signed-in user's profile in step with the backend in both directions. sync first
 * pushes a locally edited profile through UserRequester.putCurrent and waits for the answer. It
 * then runs SyncTask's sync for the "user" path, and store writes the result field by field into
 * AppPreferences, ending with the sync timestamp.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import javax.inject.Inject;

import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.Profile;
import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.api.user.requester.UserRequester;
import velrato.android.common.structure.domain.conversion.UnitConverter;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's profile, kept where the app reads the signed-in user (AppPreferences, UserDetails).
 */
public class ProfileSync extends SyncTask {

    @Inject
    public ProfileSync() {
        super("user");
    }

    /** A profile edited here since the last sync (profile.lastmodified) is sent first, so the sync brings it back. */
    @Override
    public void sync() throws IOException, JSONException {
        AppPreferences prefs = CommonApp.prefs;
        // sync_timestamp.profile comes from System.currentTimeMillis in store, so the two values
        // are compared on that clock. For example, lastmodified 1000 after a stamp of 900 pushes
        // the profile, while equal values send nothing.
        if (prefs.getLong("profile.lastmodified") > prefs.getLong("sync_timestamp.profile")) {
            User user = UserMapper.newUser();
            user.setFirstName(prefs.getString("profile.firstname", ""));
            user.setLastName(prefs.getString("profile.lastname", ""));
            user.setUsername(prefs.getString("profile.username", ""));
            // The gender enum is converted by name, so Profile needs a constant named like each
            // UserDetails gender, or valueOf throws IllegalArgumentException.
            user.setGender(Profile.valueOf(UserDetails.getGender().name()));
            user.setBirthdate(prefs.getString("profile.birthdate", ""));
            user.setLength(UserDetails.getLengthInCm());
            // toBlocking().single() waits on this thread for one response and throws if the
            // request fails, so super.sync below is not reached.
            new UserRequester().putCurrent(user).toBlocking().single();
        }
        super.sync();
    }

    @Override
    protected void store(Object result) throws JSONException {
        JSONObject profile = (JSONObject) result;
        AppPreferences prefs = CommonApp.prefs;
        // Each getter throws JSONException on a missing or mistyped key. A response lacking a
        // field stops store part way, with the earlier keys written and the timestamp unchanged.
        prefs.putLong("profile.userid", profile.getLong("id"));
        prefs.setUserEmail(profile.getString("email"));
        prefs.putString("profile.username", profile.getString("username"));
        prefs.putString("profile.fullname", profile.getString("name"));
        prefs.putString("profile.firstname", profile.getString("firstname"));
        prefs.putString("profile.lastname", profile.getString("lastname"));
        // JSONArray.join writes each element in its JSON form, so [3, 7] becomes "3,7".
        prefs.putString("profile.employee_clubs", profile.getJSONArray("employee_clubs").join(","));
        prefs.putString("profile.gender", profile.getString("gender"));
        prefs.putString("profile.birthdate", profile.getString("birthdate"));
        prefs.putFloat("profile.length", (float) profile.getDouble("length"));
        // the backend's kilograms, kept in the user's weight unit, in which UserDetails.getWeight reads it
        float weight = (float) profile.getDouble("weight");
        prefs.putFloat("profile.weight", UserDetails.getWeightUnit() == WeightUnit.LBS ? UnitConverter.kgToLbs(weight) : weight);
        prefs.putBoolean("profile.prouser", profile.getBoolean("pro"));
        prefs.putLong("sync_timestamp.profile", System.currentTimeMillis());
    }
}
