/*
 * Loads the current user's club from the club table. A deferred query matches club_id against the
 * club id kept in the preferences, and ClubDataMapper maps the first matching row.
 */
package velrato.android.common.structure.domain.db.club;

import android.database.Cursor;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatureMapper;
import velrato.android.virtuagym.Virtuagym;

/**
 * The clubs the club sync keeps in the club table.
 */
public class ClubRepository {

    @Inject
    public ClubRepository() {
    }

    /** The user's own club, or null when the table does not hold it. */
    public Observable<Club> getCurrentClub() {
        return Observable.fromCallable(new Callable<Club>() {
            @Override
            public Club call() {
                ClubDataMapper mapper = new ClubDataMapper();
                // The mapper is created here with new, so its clubFeatureMapper field is filled by
                // hand before mapCursor runs.
                mapper.clubFeatureMapper = new ClubFeatureMapper();
                // try-with-resources closes the cursor whether the mapping succeeds or throws.
                try (Cursor cursor = Virtuagym.databaseHelper.getReadableDatabase().query("club", null,
                        ClubColumns.getCLUB_ID() + " = ?", new String[]{String.valueOf(CommonApp.prefs.getUserClubId())},
                        null, null, null)) {
                    return cursor.moveToFirst() ? mapper.mapCursor(cursor) : null;
                }
            }
        });
    }
}
