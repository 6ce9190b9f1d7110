/*
 * Exercises MedicalInfoInteractor and the static MedicalInfoDataMapper calls against the Backend
 * rule for the selected client, whose user id setUp writes to prefs. Local state is read back
 * through the repository's selected-client query. The fake server's medical_info array is
 * inspected to see what was sent. The interactor's data mapper and repository are plain fields set
 * by hand, so setUp must run before any call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoCleaner;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoDataMapper;
import velrato.android.virtuagym.structure.domain.db.client.medical.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.client.medical.InjuryType;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;

@RunWith(RobolectricTestRunner.class)
public class MedicalInfoInteractorTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);
    private final MedicalInfoInteractor interactor = new MedicalInfoInteractor();
    private final MedicalInfoCleaner cleaner = new MedicalInfoCleaner();

    @Before
    public void setUp() {
        // The value 8 stored here is what the server-side memberId check and the create calls with
        // 8 below are matched against.
        CommonApp.prefs.putLong("selected_coach_client.userid", 8);
        interactor.dataMapper = new MedicalInfoDataMapper();
        interactor.repository = new MedicalInfoRepository();
    }

    /**
     * Runs the selected-client query for one field and collects the entry values in the order the
     * repository returns them. An empty list means no live entry exists for that field.
     */
    private List<String> values(MedicalField field) {
        List<String> values = new ArrayList<>();
        MedicalInfoRepository repository = interactor.repository;
        for (MedicalEntry entry : repository.findAll(repository.createFindForSelectedClientQuery(field).build()).toBlocking().single()) {
            values.add(entry.value);
        }
        return values;
    }

    @Test
    public void replacesTheSelectedClientsInjuriesOnTheBackend() {
        assertEquals(Arrays.asList("knee"), values(MedicalField.INJURY));

        List<MedicalEntry> injuries = cleaner.fromInjuries(Arrays.asList(InjuryType.BACK, InjuryType.KNEE), MedicalInfoInteractor.getUserId());
        // Replacing the injuries with back and knee reports 2 entries written. On the server,
        // every record must belong to member 8, and exactly one must carry deleted true.
        assertEquals(Integer.valueOf(2), interactor.replaceMedicalInfos(MedicalField.INJURY, injuries).toBlocking().single());

        assertEquals(Arrays.asList("back", "knee"), values(MedicalField.INJURY));
        int deleted = 0;
        for (JsonElement entry : backend.server.data().getAsJsonArray("medical_info")) {
            JsonObject json = entry.getAsJsonObject();
            assertEquals("8", json.get("memberId").getAsString());
            deleted += json.get("deleted").getAsBoolean() ? 1 : 0;
        }
        assertEquals(1, deleted);
    }

    @Test
    public void addsAnEntryChangesItAndDeletesIt() {
        MedicalInfoRepository repository = interactor.repository;
        // findFirst emits null rather than failing when no row matches, which is the starting
        // state for the emergency contact name.
        assertNull(repository.findFirst(repository.createFindForSelectedClientQuery(MedicalField.EMERGENCY_CONTACT_NAME).limit(1).build())
                .toBlocking().single());

        MedicalEntry contact = cleaner.create(MedicalField.EMERGENCY_CONTACT_NAME, "Anna", 8);
        MedicalInfoDataMapper.replace(contact).toBlocking().single();
        MedicalEntry found = repository.findFirst(repository.createFindForSelectedClientQuery(MedicalField.EMERGENCY_CONTACT_NAME).limit(1).build())
                .toBlocking().single();
        assertEquals("Anna", found.value);
        // A positive timestampCreated shows that the entry has a creation time by the time it is
        // read back after replace.
        assertTrue(found.timestampCreated > 0);

        found.setValue("Anna Smith");
        MedicalInfoDataMapper.replace(found).toBlocking().single();
        assertEquals(Arrays.asList("Anna Smith"), values(MedicalField.EMERGENCY_CONTACT_NAME));
        // After the edit, the local query shows only the new value, while the server's
        // medical_info array holds 2 records in total.
        assertEquals(2, backend.server.data().getAsJsonArray("medical_info").size());

        MedicalInfoDataMapper.markDeleted(found).toBlocking().single();
        assertTrue(values(MedicalField.EMERGENCY_CONTACT_NAME).isEmpty());
        // markDeleted on an entry that was never stored reports 0 instead of failing.
        assertEquals(Integer.valueOf(0), MedicalInfoDataMapper.markDeleted(cleaner.create(MedicalField.DISEASE, "asthma", 8)).toBlocking().single());
    }
}
