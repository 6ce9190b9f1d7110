/*
 * Handles the result of a deferred save started from onConnected. ResolvingResultCallbacks is
 * given the view's activity and the save request code, so a failed status that has a resolution
 * can be resolved with its outcome returning under RC_SAVE_CREDENTIAL. Success and unresolvable
 * failure both log the status and clear the presenter's pending credential, so a later connection
 * does not save it again.
 */
package velrato.android.common.structure.presentation.smartlock.presenter;

import android.app.Activity;

import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;

import velrato.android.common.structure.data.logging.Logger;

/**
 * Callback implementation for {@link GoogleSmartLockPresenter#onConnected(android.os.Bundle)}
 */
public final class SaveResultCallback extends ResolvingResultCallbacks {

    final GoogleSmartLockPresenter presenter;

    SaveResultCallback(GoogleSmartLockPresenter presenter, Activity activity, int rcSaveCredential) {
        super(activity, rcSaveCredential);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Result result) {
        com.google.android.gms.common.api.Status status = (com.google.android.gms.common.api.Status) result;
        Logger.logDebug("save:SUCCESS:" + status);
        presenter.clearPendingCredential();
    }

    @Override
    public void onUnresolvableFailure(com.google.android.gms.common.api.Status status) {
        Logger.logDebug("save:FAILURE:" + status);
        presenter.clearPendingCredential();
    }
}
