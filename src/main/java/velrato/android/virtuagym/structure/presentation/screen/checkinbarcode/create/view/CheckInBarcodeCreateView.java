/*
 * What the barcode create screen provides: the entered id and name, an error shown on the id, and
 * a resize mode for the keyboard.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

/**
 * The screen that creates a check-in barcode: its inputs and the error on the id.
 */
public interface CheckInBarcodeCreateView {
    String getBarcodeId();

    String getBarcodeName();

    void showIdError(String message);

    void setAdjustResize();
}
