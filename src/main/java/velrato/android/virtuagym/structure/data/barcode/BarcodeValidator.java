/*
 * Keeps no state; the empty @Inject constructor lets Dagger create one wherever it is asked for.
 */
package velrato.android.virtuagym.structure.data.barcode;

import javax.inject.Inject;

/**
 * Validates check-in barcodes; the interactor holds one but checks an id by encoding it.
 */
public class BarcodeValidator {

    @Inject
    public BarcodeValidator() {
    }
}
