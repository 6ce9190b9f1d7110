/*
 * Builds the booking call for one class: the path is made from the club id, the event guid and an
 * action word, and the body is sent as JSON under API version V1. The subclasses override only
 * getAction, so join, leave and cancel share the same fields, body and URL pattern.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import org.json.JSONObject;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.requestbody.EventJoinRequestBody;

/**
 * Books the signed-in user into a class, e.g. POST "club/3/events/ab12/join"; the other booking calls differ in
 * their last path segment.
 */
public class JoinEventRequest extends JsonApiRequest {
    private final String eventGuid;
    private final long clubId;
    private final EventJoinRequestBody body;

    public JoinEventRequest(String eventGuid, long clubId, EventJoinRequestBody body) {
        this.eventGuid = eventGuid;
        this.clubId = clubId;
        this.body = body;
    }

    /**
     * getUrl calls this every time, so the last path segment always follows the runtime class
     * rather than the constructor.
     */
    protected String getAction() {
        return "join";
    }

    @Override
    protected JSONObject getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // Locale.ENGLISH keeps the %d club id in ASCII digits whatever the device language is.
        return String.format(Locale.ENGLISH, "club/%d/events/%s/%s", clubId, eventGuid, getAction());
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
