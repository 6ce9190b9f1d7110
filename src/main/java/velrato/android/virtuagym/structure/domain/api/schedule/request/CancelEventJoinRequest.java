/*
 * Passes the guid, club and body to JoinEventRequest unchanged and overrides only getAction, which
 * gives "cancel".
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.requestbody.EventJoinRequestBody;

/**
 * Cancels the user's booking of a class.
 */
public class CancelEventJoinRequest extends JoinEventRequest {

    public CancelEventJoinRequest(String eventGuid, long clubId, EventJoinRequestBody body) {
        super(eventGuid, clubId, body);
    }

    @Override
    protected String getAction() {
        return "cancel";
    }
}
