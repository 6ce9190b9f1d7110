package velrato.android.virtuagym.structure.barcode;

import com.google.zxing.BarcodeFormat;

import velrato.android.common.structure.data.barcode.BarcodeType;

import org.jetbrains.annotations.NotNull;

/**
 * Provides methods to map {@link BarcodeType} objects to ZXing's {@link BarcodeFormat}
 * enumeration.
 */
public final class BarcodeFormatMapper {

    /**
     * Maps a {@link BarcodeType} to ZXing's {@link BarcodeFormat} enumeration.
     * @param barcodeType The BarcodeType enumeration.
     * @return The ZXing's BarcodeFormat enumeration.
     * @throws IllegalArgumentException is thrown when the given BarcodeType cannot
     * be mapped to a BarcodeFormat.
     */
    public static final BarcodeFormat toZxingFormat(@NotNull BarcodeType barcodeType) throws IllegalArgumentException {
        // Only CODE_39 is mapped. Every other type throws, which BarcodeBitmapEncoder turns into a
        // null result.
        switch (barcodeType) {
            case CODE_39:
                return BarcodeFormat.CODE_39;
            default:
                throw new IllegalArgumentException("Unsupported barcode type");
        }
    }
}
