/*
 * Stores the membership object's fields under the "primary_club." prefix through SyncTask's
 * storeValues. The cast expects a JSON object, so any other result shape throws
 * ClassCastException.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The club the user is a member of ("primary_club.id", 0 for none, and "primary_club.name").
 */
public class MembershipSync extends SyncTask {

    @Inject
    public MembershipSync() {
        super("user/membership");
    }

    @Override
    protected void store(Object result) throws JSONException {
        storeValues("primary_club.", (JSONObject) result);
    }
}
