/*
 * Holds the two converter contracts that mappers implement: one maps a database row, the other a
 * list of JSON models.
 */
package velrato.android.common.structure.data;

import android.database.Cursor;

import java.util.List;

/**
 * Base of the mappers from stored rows and JSON models to the app's models.
 */
public abstract class ModelMapper {

    public interface CursorConverter<T> {
        /**
         * Maps the row the cursor is on; the caller positions the cursor.
         */
        T mapCursor(Cursor cursor);
    }

    public interface ListConverter<T, J> {
        /**
         * Converts a list of J models into a list of T models.
         */
        List<T> mapJsonModels(List<? extends J> jsonModels);
    }
}
