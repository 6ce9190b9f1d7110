/*
 * Turns a DeviceRegistration into the request body that the registration call sends, using a
 * static method that needs no instance.
 */
package velrato.android.virtuagym.structure.domain.model.device.registration;

import javax.inject.Inject;

import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

public class DeviceRegistrationMapper {

    @Inject
    public DeviceRegistrationMapper() {
    }

    public static DeviceRegistrationBody toRequestBody(DeviceRegistration registration) {
        return new DeviceRegistrationBody(registration);
    }
}
