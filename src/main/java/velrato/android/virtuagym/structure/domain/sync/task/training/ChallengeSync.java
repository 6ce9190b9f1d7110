/*
 * Passes null to SyncTask, builds the path from the user and club ids in preferences on each call,
 * and requests it with API version V0, e.g. user 7 and club 3 give
 * "challenge/joined?act_as_user=7&act_as_club=3".
 */
package velrato.android.virtuagym.structure.domain.sync.task.training;

import javax.inject.Inject;

import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The club challenges the member joined, kept as they came.
 */
public class ChallengeSync extends SyncTask {

    @Inject
    public ChallengeSync() {
        super(null);
    }

    @Override
    protected String getPath() {
        AppPreferences prefs = CommonApp.prefs;
        return "challenge/joined?act_as_user=" + prefs.getUserId() + "&act_as_club=" + prefs.getUserClubId();
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V0;
    }
}
