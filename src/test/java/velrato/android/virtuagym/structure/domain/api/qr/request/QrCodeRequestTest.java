/*
 * Posts a scanned QR code as JSON through the shared API client. A known code returns its club and
 * records one check-in, while an unknown code ends in an HttpError.
 */
package velrato.android.virtuagym.structure.domain.api.qr.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.virtuagym.Virtuagym;

@RunWith(RobolectricTestRunner.class)
public class QrCodeRequestTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void postsAScannedCodeAndAnUnknownOneIsRefused() throws Exception {
        JSONObject scanned = new JSONObject().put("code", "CARLEIGH-FRONT-DESK");
        // The backend answers the known code with club id 1 and appends one entry to its checkins
        // list.
        assertEquals(1, Virtuagym.apiClient.executeApiRequest(new QrCodeRequest(scanned)).toBlocking().single()
                .getResult().getInt("club_id"));
        assertEquals(1, backend.server.data().getAsJsonArray("checkins").size());

        try {
            // An unknown code is refused, and the backend's message reaches the HttpError
            // unchanged.
            Virtuagym.apiClient.executeApiRequest(new QrCodeRequest(new JSONObject().put("code", "NOPE"))).toBlocking().single();
            fail();
        } catch (HttpError error) {
            assertEquals("Unknown QR code", error.getStatusMessage());
        }
    }
}
