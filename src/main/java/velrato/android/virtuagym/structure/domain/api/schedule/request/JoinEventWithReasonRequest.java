package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.requestbody.EventJoinRequestBody;

/**
 * Books the user into a class with a reason in the body.
 */
public class JoinEventWithReasonRequest extends JoinEventRequest {

    public JoinEventWithReasonRequest(String eventGuid, long clubId, EventJoinRequestBody body) {
        super(eventGuid, clubId, body);
    }
}
