/*
 * Sends a caller-built JSON object to the qr_code endpoint as a V1 request.
 */
package velrato.android.virtuagym.structure.domain.api.qr.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonObjectApiRequest;

import org.json.JSONObject;

public final class QrCodeRequest extends JsonObjectApiRequest {
    private JSONObject body;

    public QrCodeRequest(JSONObject body) {
        this.body = body;
    }

    @Override
    protected final JSONObject getBody() {
        // The same object passed to the constructor is returned, so later edits by the caller are
        // sent too; a null body passes through unchanged.
        return this.body;
    }

    @Override
    protected final ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final String getUrl() {
        return "qr_code";
    }
}
