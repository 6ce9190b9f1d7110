/*
 * Barcode formats a club's check-in code can use.
 */
package velrato.android.common.structure.data.barcode;

/**
 * The kinds of barcode a club can hand out for checking in.
 */
public enum BarcodeType {
    CODE_39
}
