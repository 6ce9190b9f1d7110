/*
 * Passes null to SyncTask and overrides getPath, building the path from the club id in preferences
 * on each call, e.g. club 42 gives "club/42/schedules".
 */
package velrato.android.virtuagym.structure.domain.sync.task.member;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The schedules of the member's club, kept as they came.
 */
public class ScheduleSync extends SyncTask {

    @Inject
    public ScheduleSync() {
        super(null);
    }

    @Override
    protected String getPath() {
        return "club/" + CommonApp.prefs.getUserClubId() + "/schedules";
    }
}
