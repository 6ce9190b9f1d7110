/*
 * Builds the JSON body sent when registering or unregistering a device, with a fixed android type,
 * the app's package name and the registration id.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.body;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonRequestBody;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.model.device.registration.DeviceRegistration;

import org.json.JSONException;

public final class DeviceRegistrationBody extends JsonRequestBody {
    public DeviceRegistrationBody(DeviceRegistration registration) {
        try {
            put("device_type", "android");
            // Virtuagym.context must be set before this constructor runs.
            put("app_id", Virtuagym.context.getPackageName());
            put("registration_id", registration.registrationId);
            // The guid key is left out entirely when the guid is null.
            if (registration.registrationGuid != null) {
                put("device_registration_guid", registration.registrationGuid);
            }
        } catch (JSONException e) {
            // A JSONException is only logged, leaving the body partly filled.
            Logger.log(e);
        }
    }
}
