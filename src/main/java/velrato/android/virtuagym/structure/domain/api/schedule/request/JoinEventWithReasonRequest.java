/*
 * Uses the same path, body and version as JoinEventRequest, with only the last segment changed to
 * "cancel", so the EventJoinRequestBody holding the reason goes to club/{id}/events/{guid}/cancel.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.requestbody.EventJoinRequestBody;

/**
 * Cancels the user's booking of a class with a reason in the body (the class screen's cancel button asks for it).
 */
public class JoinEventWithReasonRequest extends JoinEventRequest {

    public JoinEventWithReasonRequest(String eventGuid, long clubId, EventJoinRequestBody body) {
        super(eventGuid, clubId, body);
    }

    @Override
    protected String getAction() {
        return "cancel";
    }
}
