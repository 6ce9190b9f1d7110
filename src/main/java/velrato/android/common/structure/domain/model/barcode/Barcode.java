/*
 * Immutable value holding a barcode's code, its BarcodeType and the user's name for it; each field
 * is stored exactly as passed.
 */
package velrato.android.common.structure.domain.model.barcode;

import velrato.android.common.structure.data.barcode.BarcodeType;

/**
 * A check-in barcode: the code it carries, how it is drawn and the name the user gave it.
 */
public final class Barcode {
    public final String id;
    public final BarcodeType type;
    public final String name;

    public Barcode(String id, BarcodeType type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }
}
