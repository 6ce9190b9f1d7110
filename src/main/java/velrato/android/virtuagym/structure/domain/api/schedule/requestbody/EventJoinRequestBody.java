/*
 * Is itself a JSONObject, which the booking requests return as their body without change.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.requestbody;

import org.json.JSONException;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonRequestBody;

/**
 * The body of a booking call: empty, or {"reason": ..}.
 */
public class EventJoinRequestBody extends JsonRequestBody {

    public EventJoinRequestBody() {
    }

    public EventJoinRequestBody(String reason) {
        try {
            // A null reason leaves the object empty, because JSONObject.put with a null value
            // removes the key.
            put("reason", reason);
        } catch (JSONException e) {
            Logger.log(e);
        }
    }
}
