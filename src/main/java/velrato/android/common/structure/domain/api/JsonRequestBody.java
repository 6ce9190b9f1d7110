/*
 * Adds a putTimestamp that returns this so calls chain; everything else is plain JSONObject.
 */
package velrato.android.common.structure.domain.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of a request; requests hand it on as the JSONObject it is.
 */
public class JsonRequestBody extends JSONObject {

    /** A time in milliseconds since the epoch. */
    public JsonRequestBody putTimestamp(String name, long timestamp) throws JSONException {
        // Stored as a JSON number, not as text.
        put(name, timestamp);
        return this;
    }
}
