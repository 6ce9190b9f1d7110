/*
 * Exercises the medical info API for one client, addressed by club id and member id, against the
 * test backend signed in as the coach. The steps are list, create, update and fetch. Listing maps
 * the backend's entries through the parser and mapper into MedicalEntry objects. A created entry
 * is sent back for update using the id that the create response returned.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.api;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Backend;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseParser;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.coach.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

@RunWith(RobolectricTestRunner.class)
public class MedicalInfoApiTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void listsCreatesAndUpdatesAClientsMedicalInfo() throws Exception {
        MedicalInfoApi api = new MedicalInfoApi();
        api.medicalInfoResponse = new MedicalInfoResponseParser();
        api.medicalInfoMapper = new MedicalInfoMapper();
        UserModel client = new UserModel();
        client.clubId = 1;
        client.memberId = 8L;

        List<MedicalEntry> entries = api.listMedicalInfo(client).toBlocking().single();
        assertEquals(1, entries.size());
        assertEquals("knee", entries.get(0).value);
        assertEquals(8, entries.get(0).memberId);

        MedicalEntry entry = new MedicalEntry();
        entry.clubId = 1;
        entry.memberId = 8;
        entry.type = "disease";
        entry.value = "asthma";
        entry.timestampCreated = 1700000000000L;
        // The create response carries the new record's id under "id". Storing it as remoteId is
        // what lets the update and the single fetch address the same record.
        entry.remoteId = api.createMedicalInfo(entry).toBlocking().single().getResult().getString("id");
        entry.setValue("mild asthma");
        api.updateMedicalInfo(entry).toBlocking().single();

        entries = api.listMedicalInfo(client).toBlocking().single();
        assertEquals(2, entries.size());
        assertEquals("disease", entries.get(1).type);
        assertEquals("mild asthma", entries.get(1).value);
        // The list check on timestampCreated shows that the value set before creation is still
        // stored after the update changed the value field.
        assertEquals(1700000000000L, entries.get(1).timestampCreated);
        assertEquals(200, api.getMedicalInfo(entry).toBlocking().single().getStatusCode());
    }
}
