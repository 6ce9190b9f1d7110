/*
 * Holds the HTTP status and raw body of a backend answer. It parses the body again on each read,
 * falling back to an empty JSON object whenever the body is not a JSON object.
 */
package velrato.android.common.structure.data.api.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's answer: the HTTP status and the JSON text, {"status_code": .., "status_message": .., "result": ..}.
 */
public class ApiResponse {
    private final int statusCode;
    private final String body;

    public ApiResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        // Only 2xx counts as success, so a 304 is treated as a failure too.
        return statusCode >= 200 && statusCode < 300;
    }

    public String getStatusMessage() {
        // A body that is empty, is not JSON or has no "status_message" gives "HTTP <code>", for
        // example "HTTP 404".
        return getJson().optString("status_message", "HTTP " + statusCode);
    }

    /** The "result" object, or an empty one when the result is not an object. */
    public JSONObject getResult() {
        JSONObject result = getJson().optJSONObject("result");
        // A result that is missing, null or an array gives an empty object.
        return result != null ? result : new JSONObject();
    }

    private JSONObject getJson() {
        try {
            // The empty body that send returns for a missing error stream fails to parse and ends
            // up as an empty object.
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
