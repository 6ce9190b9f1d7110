/*
 * A subclass of the journeyapps scanner activity that changes nothing in it, plus a factory for
 * the explicit intent that starts it.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Context;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

/** Scans a QR code with the camera; the scanned text goes back to the caller as the scanner's result. */
public class QrCaptureActivity extends CaptureActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, QrCaptureActivity.class);
    }
}
