/*
 * Registers this install for push messages with a token, reads the stored device record straight
 * from the test backend's data, then unregisters it by the returned guid.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import velrato.android.virtuagym.structure.domain.model.device.registration.DeviceRegistration;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationApiTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void registersAndUnregistersThisInstallForPush() throws Exception {
        DeviceRegistrationApi api = new DeviceRegistrationApi();
        // The guid starts as null; the register response supplies it.
        DeviceRegistration registration = new DeviceRegistration("push-token-1", null);

        String guid = api.register(registration).toBlocking().single().getResult().getString("device_registration_guid");
        // The stored record shows that the API adds the platform type and the app id itself, since
        // the caller passed only the token.
        JsonObject device = backend.server.data().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("android", device.get("device_type").getAsString());
        assertEquals("velrato.android.virtuagym.pro.coachcarleigh", device.get("app_id").getAsString());
        assertEquals(guid, device.get("device_registration_guid").getAsString());

        // Unregistering needs the guid from the register response, so it must be copied into the
        // registration first.
        registration.registrationGuid = guid;
        api.unregister(registration).toBlocking().single();
        assertEquals(0, backend.server.data().getAsJsonArray("devices").size());
    }
}
