package velrato.android.common.structure.presentation.smartlock.presenter;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Callback implementation for {@link GoogleSmartLockPresenter#saveCredential(String, String)}
 */
final class ResolutionCallback<R extends Result> implements ResultCallback<Result> {

    /**
     * Held so that the view's activity is looked up when a resolution is needed.
     */
    final GoogleSmartLockPresenter presenter;

    ResolutionCallback(GoogleSmartLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Result result) {
        Status status = result.getStatus();
        // A save that succeeds without a resolution gets no view callback.
        if (status.isSuccess()) {
            // no action required
        } else {
            // process saving resolutions
            if (status.hasResolution()) {
                // Try to resolve the save request.
                try {
                    // The save request code makes the presenter treat the outcome as a save and
                    // call onSaveCredentialFinished.
                    status.startResolutionForResult(presenter.getView().getActivity(), GoogleSmartLockPresenter.getSaveCredentialRequestCode());
                } catch (IntentSender.SendIntentException e) {
                    // Could not resolve the request
                }
            } else {
                // Request has no resolution
            }
        }
    }
}
