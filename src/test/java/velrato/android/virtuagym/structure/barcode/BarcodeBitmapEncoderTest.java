/*
 * Encodes text into a Code 39 barcode bitmap of a requested size. It checks both a member id that
 * can be drawn and text outside the symbology's character set.
 */
package velrato.android.virtuagym.structure.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.barcode.BarcodeType;

@RunWith(RobolectricTestRunner.class)
public class BarcodeBitmapEncoderTest {

    @Test
    public void encodesAMemberIdAsCode39() {
        Bitmap bitmap = BarcodeBitmapEncoder.encodeBitmap("MEMBER-4711", BarcodeType.CODE_39, 400, 120);

        assertEquals(400, bitmap.getWidth());
        assertEquals(120, bitmap.getHeight());
        int blacks = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Samples the middle row (120 / 2 = 60). A barcode has both black bars and non-black
            // gaps, so the count must lie strictly between 0 and the width of 400.
            if (bitmap.getPixel(x, 60) == Color.BLACK) blacks++;
        }
        assertNotEquals(0, blacks);
        assertNotEquals(400, blacks);
    }

    @Test
    public void textThatCode39CannotHoldGivesNoBitmap() {
        // Code 39 has no accented letters, so the encoder returns null here rather than throwing.
        assertNull(BarcodeBitmapEncoder.encodeBitmap("CAFÉ-12", BarcodeType.CODE_39, 400, 120));
    }
}
