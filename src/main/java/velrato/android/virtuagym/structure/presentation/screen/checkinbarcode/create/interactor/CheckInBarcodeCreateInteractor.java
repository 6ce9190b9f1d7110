/*
 * Turns a typed id and name into a Code 39 Barcode, and accepts the id only if the barcode encoder
 * can render it. Every failure inside createBarcode comes out as an IllegalArgumentException
 * carrying a message, which the create screen shows on the id field.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.db.barcode.BarcodeDataMapper;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.virtuagym.structure.barcode.BarcodeFormatMapper;
import velrato.android.virtuagym.structure.data.barcode.BarcodeValidator;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInBarcodeCreateInteractor {
    @Inject
    public CheckInBarcodeCreateInteractor() {
        super();
    }

    public final Barcode createBarcode(String id, String name) throws IllegalArgumentException {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");

        try {
            BarcodeType barcodeType = BarcodeType.CODE_39;
            if (barcodeValidator == null) {
                // This throws if the validator was not injected, and the outer catch turns that
                // into an IllegalArgumentException too.
                Intrinsics.throwUninitializedPropertyAccessException("mBarcodeValidator");
            }
            // The id is valid when it can be encoded as a barcode of this type
            try {
                new BarcodeEncoder();
                // The 100 by 100 result is discarded, since encoding serves only as the test, and
                // an id the encoder rejects makes it throw.
                new BarcodeEncoder().encode(id, BarcodeFormatMapper.toZxingFormat(barcodeType), 100, 100);
            } catch (Exception e) {
                Logger.log((Throwable) e);
                Throwable cause = e.getCause();
                String message;
                // The cause's message is preferred; with no cause, or a cause without a message,
                // the user sees "Invalid ID".
                if (cause == null || (message = cause.getMessage()) == null) {
                    message = "Invalid ID";
                }
                throw new IllegalArgumentException(message);
            }
            return new Barcode(id, barcodeType, name);
        } catch (Exception e) {
            // Re-wrapping keeps only the message, so the inner message survives while the original
            // exception type and stack are dropped.
            String message = e.getMessage();
            throw new IllegalArgumentException(message);
        }
    }

    @Inject public BarcodeDataMapper barcodeDataMapper;

    @Inject public BarcodeValidator barcodeValidator;
}
