/*
 * Writes a barcode row with its code, type and name into the barcode table through a deferred
 * Observable.
 */
package velrato.android.common.structure.domain.db.barcode;

import android.content.ContentValues;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.domain.model.barcode.Barcode;
import velrato.android.virtuagym.Virtuagym;

/**
 * Keeps check-in barcodes in the barcode table.
 */
public class BarcodeDataMapper {

    @Inject
    public BarcodeDataMapper() {
    }

    /** Stores the barcode when subscribed to; emits its row id. */
    public Observable<Integer> save(final Barcode barcode) {
        // fromCallable defers the insert until subscription, and each new subscription inserts
        // another row.
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                ContentValues values = new ContentValues();
                values.put("code", barcode.id);
                // The enum constant's name is stored, so renaming a constant changes what new rows
                // hold.
                values.put("type", barcode.type.name());
                values.put("name", barcode.name);
                // insertOrThrow throws on a failed insert, which ends the stream with that error;
                // the long row id is cast to int.
                return (int) Virtuagym.databaseHelper.getWritableDatabase().insertOrThrow("barcode", null, values);
            }
        });
    }
}
