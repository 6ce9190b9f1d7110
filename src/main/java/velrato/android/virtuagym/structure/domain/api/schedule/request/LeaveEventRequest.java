/*
 * Reuses JoinEventRequest unchanged except for the action, so the same body goes to a path ending
 * in "leave", e.g. club/3/events/ab12/leave.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.requestbody.EventJoinRequestBody;

/**
 * Takes the user out of a class they joined.
 */
public class LeaveEventRequest extends JoinEventRequest {

    public LeaveEventRequest(String eventGuid, long clubId, EventJoinRequestBody body) {
        super(eventGuid, clubId, body);
    }

    @Override
    protected String getAction() {
        return "leave";
    }
}
