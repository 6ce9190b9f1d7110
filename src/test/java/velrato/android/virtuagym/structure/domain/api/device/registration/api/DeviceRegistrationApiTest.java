package velrato.android.virtuagym.structure.domain.api.device.registration.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.BackendServer;
import velrato.android.virtuagym.structure.domain.model.device.registration.DeviceRegistration;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationApiTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(Backend.COACH, Backend.COACH_PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersAndUnregistersThisInstallForPush() throws Exception {
        DeviceRegistrationApi api = new DeviceRegistrationApi();
        DeviceRegistration registration = new DeviceRegistration("push-token-1", null);

        String guid = api.register(registration).toBlocking().single().getResult().getString("device_registration_guid");
        JsonObject device = server.data().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("android", device.get("device_type").getAsString());
        assertEquals("velrato.android.virtuagym.pro.coachcarleigh", device.get("app_id").getAsString());
        assertEquals(guid, device.get("device_registration_guid").getAsString());

        registration.registrationGuid = guid;
        api.unregister(registration).toBlocking().single();
        assertEquals(0, server.data().getAsJsonArray("devices").size());
    }
}
