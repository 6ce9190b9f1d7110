package velrato.android.virtuagym.structure.barcode;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Provides methods to encode bitmap representations of barcodes from string-based
 * barcode IDs.
 * @see BarcodeFormatMapper
 * @see com.google.zxing.BarcodeFormat
 * @see com.journeyapps.barcodescanner.BarcodeEncoder
 */
public final class BarcodeBitmapEncoder {

    /**
     * Generates a bitmap representation of a barcode from the given parameters.
     * @param id The identifier of the barcode used for encoding.
     * @param barcodeType The type of barcode.
     * @param width The width of the bitmap in pixels.
     * @param height The height of the bitmap in pixels.
     * @return a new bitmap representation of the encoded barcode, or null if encoding fails.
     */
    public static Bitmap encodeBitmap(
            @NotNull String id,
            @NotNull BarcodeType barcodeType,
            int width,
            int height) {

        // Every failure is logged and returns null, including an unsupported type from the mapper
        // or an encoding error. Callers must handle null, since nothing is thrown.
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Width and height are passed to the encoder, which sizes the bit matrix that the
            // bitmap is drawn from.
            BitMatrix barcodeBits =
                    barcodeEncoder.encode(id,
                            BarcodeFormatMapper.toZxingFormat(barcodeType),
                            width,
                            height);
            return barcodeEncoder.createBitmap(barcodeBits);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
