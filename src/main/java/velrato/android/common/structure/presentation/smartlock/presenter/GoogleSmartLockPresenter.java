/*
 * Saves, reads and deletes email/password credentials through the Google Play services Credentials
 * API for an attached GoogleSmartLockCallback view. attachView must come first: it builds the
 * auto-managed GoogleApiClient that every other call uses, and it sets the view whose activity
 * hosts resolution screens. A read either hands a credential straight to the view or starts a
 * resolution whose outcome comes back through onActivityResult. A save is tried at once; if the
 * client throws IllegalStateException, the credential waits in pendingCredential until onConnected
 * saves it. The last credential read is kept so deleteSavedCredential can remove it.
 */
package velrato.android.common.structure.presentation.smartlock.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import javax.inject.Inject;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.smartlock.google.callback.GoogleSmartLockCallback;

/**
 * This presenter implementation takes care of saving and loading Credentials using Google Smart Lock.
 */
public final class GoogleSmartLockPresenter implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * These request codes tell read and save resolutions apart when the activity forwards its
     * results to onActivityResult, so the two values must differ.
     */
    private static final int RC_READ_CREDENTIAL = 1;
    private static final int RC_SAVE_CREDENTIAL = 2;

    private GoogleApiClient googleApiClient;
    private GoogleSmartLockCallback view;
    /**
     * Holds the credential from the last successful read, by either the direct request or the read
     * resolution; while it is null, deleteSavedCredential does nothing.
     */
    private Credential credential;

    // Saved once the Google API is connected
    private Credential pendingCredential;

    @Inject
    public GoogleSmartLockPresenter() {
    }

    public void attachView(GoogleSmartLockCallback view) {
        this.view = view;

        // enableAutoManage ties connecting and disconnecting to the view's activity lifecycle,
        // which is why no explicit connect call appears anywhere; this presenter receives both
        // connection and failure callbacks.
        googleApiClient = new GoogleApiClient.Builder(view.getActivity())
                .addConnectionCallbacks(this)
                .enableAutoManage(view.getActivity(), this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Requires attachView to have run, since both the client and the view are used here;
     * auto-management is released for the activity before the client disconnects.
     */
    public void disconnect() {
        googleApiClient.stopAutoManage(view.getActivity());
        googleApiClient.disconnect();
    }

    /**
     * This requests the {@link Credential} that is stored for this app and passes it to the view.
     */
    public void requestCredentials() {
        // Only password credentials are asked for, matching what saveCredential stores.
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        Auth.CredentialsApi.request(googleApiClient, request).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                // The cast holds because a credentials request delivers a CredentialRequestResult.
                CredentialRequestResult credentialResult = (CredentialRequestResult) result;

                Status status = credentialResult.getStatus();
                if (status.isSuccess()) {
                    handleCredentialRetrieved(credentialResult.getCredential());
                } else {
                    // Any failure other than RESOLUTION_REQUIRED is dropped without a view
                    // callback.
                    if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        handleResolution(credentialResult.getStatus());
                    }
                }
            }
        });
    }

    /**
     * Handles the results of the read and save resolutions
     * and passes a read {@link Credential} to our view.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_READ_CREDENTIAL) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Stores the credential as well as passing it on, so a credential chosen
                    // through the resolution can later be deleted.
                    credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    view.onCredentialRetrieved(credential);
                } else {
                    Logger.logError("Credential Read Failed : result ok : data null");
                }
            } else {
                Logger.logError("Credential Read Failed");
            }
        } else if (requestCode == RC_SAVE_CREDENTIAL) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.logDebug("Credentials saved.");
            } else {
                Logger.logDebug("Credential save failed.");
            }

            // The view hears that a save ended whether it succeeded or not, unlike reads, which
            // reach the view only on success.
            view.onSaveCredentialFinished();
        }
    }

    /**
     * The result of the delete call is not observed, so the view is not told whether it worked.
     */
    public void deleteSavedCredential() {
        if (credential != null) {
            Auth.CredentialsApi.delete(googleApiClient, credential);
        }
    }

    /**
     * Starts the resolution of a credential request;
     * its result arrives in {@link #onActivityResult(int, int, Intent)}.
     */
    private void handleResolution(Status status) {
        try {
            // The resolution is tagged as a read, so its outcome lands in the RC_READ_CREDENTIAL
            // branch of onActivityResult.
            status.startResolutionForResult(view.getActivity(), RC_READ_CREDENTIAL);
        } catch (IntentSender.SendIntentException e) {
            Logger.logException(e);
        }
    }

    private void handleCredentialRetrieved(Credential credential) {
        this.credential = credential;
        view.onCredentialRetrieved(credential);
    }

    /**
     * This sends a {@link Credential} to the Google API to be saved.
     */
    public void saveCredential(String emailAddress, String password) {
        Credential credential = new Credential.Builder(emailAddress)
                .setPassword(password)
                .build();

        // Only one credential can wait for the connection; a second save made before connecting
        // replaces the first.
        try {
            // ResolutionCallback may start a save resolution. onSaveCredentialFinished is reached
            // only through that resolution's result.
            Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new ResolutionCallback<Result>(this));
        } catch (IllegalStateException e) {
            // Not connected yet: onConnected saves the credential
            pendingCredential = credential;
        }
    }

    /**
     * Once the Google API is connected, we can actually save credentials.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (pendingCredential != null) {
            // Checks the connection again before saving; if the client is not connected, the
            // pending credential stays in place.
            if (googleApiClient.isConnected()) {
                SaveResultCallback saveResultCallback = new SaveResultCallback(this, view.getActivity(), RC_SAVE_CREDENTIAL);
                Auth.CredentialsApi.save(googleApiClient, pendingCredential).setResultCallback(saveResultCallback);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.logDebug("onConnectionFailed:" + connectionResult);
    }

    /**
     * These package-private accessors let ResolutionCallback and SaveResultCallback reach the
     * view's activity, the save request code and the pending credential.
     */
    GoogleSmartLockCallback getView() {
        return view;
    }

    static int getSaveCredentialRequestCode() {
        return RC_SAVE_CREDENTIAL;
    }

    void clearPendingCredential() {
        pendingCredential = null;
    }
}
