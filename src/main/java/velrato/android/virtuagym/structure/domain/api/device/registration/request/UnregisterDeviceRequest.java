/*
 * Sends a DeviceRegistrationBody as JSON to the V1 "device/unregister" path, and apart from that
 * path it matches the register request field for field.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.request;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

/**
 * Stops push messages to this install.
 */
public class UnregisterDeviceRequest extends JsonApiRequest {
    private final DeviceRegistrationBody body;

    public UnregisterDeviceRequest(DeviceRegistrationBody body) {
        this.body = body;
    }

    @Override
    protected JSONObject getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // Only this path tells the backend to stop rather than start.
        return "device/unregister";
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
