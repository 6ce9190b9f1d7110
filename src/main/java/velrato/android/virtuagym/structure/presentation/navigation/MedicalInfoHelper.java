/*
 * Starts the dialer through the injected activity with a tel URI built by Uri.fromParts, which
 * encodes the number as needed; ACTION_DIAL needs no call permission, and when no app can take it
 * startActivity throws ActivityNotFoundException.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

/**
 * Acts on a client's medical information: dials the emergency phone number (the dialer opens with it, the user
 * places the call).
 */
public class MedicalInfoHelper {
    private final Activity activity;

    @Inject
    public MedicalInfoHelper(Activity activity) {
        this.activity = activity;
    }

    public void dial(String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }
}
