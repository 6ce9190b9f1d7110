/*
 * Takes the scanner's activity result, parses it with the zxing integrator and, when a code was
 * read, posts it to the backend as a one-field JSON body; the response is only logged.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.api.qr.request.QrCodeRequest;

/**
 * The QR scanner's result (ActivityNavigator.openQrCapture): a scanned code is sent to the backend, which checks
 * the user in.
 */
public class QrScannerResultHandler {

    @Inject
    public QrScannerResultHandler() {
    }

    /**
     * requestCode is not consulted, so any result passed in is parsed as a scan.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
        // A null result, or null contents when no code was read, sends nothing.
        if (result == null || result.getContents() == null) {
            return;
        }
        try {
            // The body has the single field "code" holding the scanned text.
            JSONObject body = new JSONObject().put("code", result.getContents());
            // The subscription is not kept anywhere, so nothing cancels the request when the
            // screen goes away; failures go only to the logger.
            ObservableUtils.applySchedulers(Virtuagym.apiClient.executeApiRequest(new QrCodeRequest(body)))
                    .subscribe(response -> Logger.log("Checked in with QR code"), Logger::logException);
        } catch (JSONException e) {
            Logger.log(e);
        }
    }
}
