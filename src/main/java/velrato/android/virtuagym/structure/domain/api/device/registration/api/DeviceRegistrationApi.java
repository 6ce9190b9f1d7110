/*
 * Registers and unregisters this device with the API. Both calls turn the DeviceRegistration into
 * the same JSON body through the static mapper and send it. They differ only in the request class
 * used, and each returns the raw ApiResponse without parsing it.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.api;

import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;
import velrato.android.virtuagym.structure.domain.api.device.registration.request.RegisterDeviceRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.request.UnregisterDeviceRequest;
import velrato.android.virtuagym.structure.domain.model.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.model.device.registration.DeviceRegistrationMapper;

import rx.Observable;

public final class DeviceRegistrationApi extends ApiClient {
    public DeviceRegistrationMapper registrationMapper;

    public final Observable<ApiResponse> register(DeviceRegistration registration) {
        DeviceRegistrationBody body = DeviceRegistrationMapper.toRequestBody(registration);
        return executeApiRequest(new RegisterDeviceRequest(body));
    }

    public final Observable<ApiResponse> unregister(DeviceRegistration registration) {
        DeviceRegistrationBody body = DeviceRegistrationMapper.toRequestBody(registration);
        // Sends a body identical to register's, so the server tells the two apart by the request
        // type alone.
        return executeApiRequest(new UnregisterDeviceRequest(body));
    }
}
