/*
 * Checks that CheckInBarcodeCreateInteractor turns an id into a CODE_39 barcode that its data
 * mapper can store, and that ids the encoder cannot carry are refused with
 * IllegalArgumentException. The interactor's validator and mapper are plain fields filled by hand
 * in setUp, so every test relies on it having run first.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.domain.db.barcode.BarcodeDataMapper;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.data.barcode.BarcodeValidator;

@RunWith(RobolectricTestRunner.class)
public class CheckInBarcodeCreateInteractorTest {
    private CheckInBarcodeCreateInteractor interactor;

    @Before
    public void setUp() {
        interactor = new CheckInBarcodeCreateInteractor();
        interactor.barcodeValidator = new BarcodeValidator();
        interactor.barcodeDataMapper = new BarcodeDataMapper();
    }

    @Test
    public void anIdCode39CanCarryBecomesABarcodeThatIsKept() {
        Barcode barcode = interactor.createBarcode("CLUB-0042", "Gym card");
        assertEquals(BarcodeType.CODE_39, barcode.type);

        // save emits the new row id, and toBlocking().single() waits for it. The raw query then
        // reads that row straight from the database to prove that the code, the type (as its enum
        // name) and the name were all written.
        int row = interactor.barcodeDataMapper.save(barcode).toBlocking().single();
        try (Cursor cursor = Virtuagym.databaseHelper.getReadableDatabase().rawQuery(
                "SELECT code, type, name FROM barcode WHERE id = ?", new String[]{String.valueOf(row)})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("CLUB-0042", cursor.getString(0));
            assertEquals("CODE_39", cursor.getString(1));
            assertEquals("Gym card", cursor.getString(2));
        }
    }

    @Test
    public void anIdCode39CannotCarryIsRefused() {
        // An empty id and an id with a non-ASCII letter must both throw, and fail(id) names
        // whichever input slipped through.
        for (String id : new String[]{"", "CAFÉ"}) {
            try {
                interactor.createBarcode(id, "Gym card");
                fail(id);
            } catch (IllegalArgumentException expected) {
                // The encoder's reason is passed on.
                assertTrue(expected.getMessage(), expected.getMessage().length() > 0);
            }
        }
    }
}
