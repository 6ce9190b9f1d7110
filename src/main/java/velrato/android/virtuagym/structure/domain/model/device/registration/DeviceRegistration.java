/*
 * Plain holder; DeviceRegistrationDataMapper builds it with a null guid to ask for a first
 * registration.
 */
package velrato.android.virtuagym.structure.domain.model.device.registration;

/**
 * This install's push registration: the push token, and the backend's guid for it once registered (else null).
 */
public class DeviceRegistration {
    public String registrationId;
    public String registrationGuid;

    public DeviceRegistration(String registrationId, String registrationGuid) {
        this.registrationId = registrationId;
        this.registrationGuid = registrationGuid;
    }
}
