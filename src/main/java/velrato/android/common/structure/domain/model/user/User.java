/*
 * Collects profile fields in one JSONObject as setters are called and hands that same object out
 * from toJson. Only the fields that were set appear in the request body.
 */
package velrato.android.common.structure.domain.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.Profile;

/**
 * The profile fields of the signed-in user that an update sends; only those that were set are sent.
 */
public class User {
    private final JSONObject fields = new JSONObject();

    public void setFirstName(String firstName) {
        set("firstname", firstName);
    }

    public void setLastName(String lastName) {
        set("lastname", lastName);
    }

    public void setGender(Profile gender) {
        set("gender", gender.name());
    }

    public void setUsername(String username) {
        set("username", username);
    }

    /** As the profile keeps it, "dd-MM-yyyy". */
    public void setBirthdate(String birthdate) {
        set("birthdate", birthdate);
    }

    /** The height in centimetres. */
    public void setLength(float length) {
        set("length", length);
    }

    /** The update's body, e.g. {"firstname": "Ann", "gender": "FEMALE"}. */
    public JSONObject toJson() {
        // Returns the live object, not a copy, so setters called later still change what the
        // caller holds.
        return fields;
    }

    /**
     * org.json's put replaces an earlier value for the key, removes the key for a null value, and
     * rejects NaN or infinite numbers; that rejection is rethrown as IllegalArgumentException.
     */
    private void set(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
