/*
 * Sends a DeviceRegistrationBody as JSON to the V1 "device/register" path; it holds no ids of its
 * own, so everything it says comes from that body.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.request;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.JsonApiRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

/**
 * Registers this install for push messages to the signed-in user; the result holds its "device_registration_guid".
 */
public class RegisterDeviceRequest extends JsonApiRequest {
    private final DeviceRegistrationBody body;

    public RegisterDeviceRequest(DeviceRegistrationBody body) {
        this.body = body;
    }

    @Override
    protected JSONObject getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // The unregister request sends the same body type and differs only in this path.
        return "device/register";
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
