package velrato.android.common.structure.presentation.smartlock.google.callback;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

/**
 * The screen that GoogleSmartLockPresenter reads and saves sign-in credentials for.
 */
public interface GoogleSmartLockCallback {
    /** The screen's activity; the Play services client is tied to its lifecycle. */
    FragmentActivity getActivity();

    /** A saved credential was read. */
    void onCredentialRetrieved(Credential credential);

    /** The save resolution the user was shown has ended, whatever its result. */
    void onSaveCredentialFinished();
}
