/*
 * Groups three injected collaborators with no logic of its own: ScheduleDayFragment reads
 * scheduleRequester and userDetails through the presenter's interactor field to build its event
 * request, and the fields are public so callers use them directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.structure.domain.api.schedule.client.ScheduleApi;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;

/**
 * What the schedule screens fetch and book their classes with: the schedule client, the user's club and the
 * mapper to the screens' events.
 */
public class ScheduleEventRetrieveInteractor {
    @Inject
    public ScheduleApi scheduleRequester;
    @Inject
    public UserDetails userDetails;
    @Inject
    public ScheduleEventMapper scheduleEventMapper;

    @Inject
    public ScheduleEventRetrieveInteractor() {
    }
}
