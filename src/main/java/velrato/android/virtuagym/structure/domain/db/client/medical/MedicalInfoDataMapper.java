/*
 * Every call goes straight to MedicalInfoApi, and api() builds a fresh instance each time, so
 * nothing is cached or shared between calls. find lists the client's entries and filters them by
 * kind. replace creates or updates one entry and records the backend id on it, and insert,
 * markDeleted and softDeleteAll are built on replace. Writes run one after another through
 * concatMap and are summed with reduce, which emits 0 for an empty list.
 */
package velrato.android.virtuagym.structure.domain.db.client.medical;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.CommonApp;
import velrato.android.virtuagym.structure.domain.api.coach.medical.api.MedicalInfoApi;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseParser;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;
import velrato.android.virtuagym.structure.domain.model.coach.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

/**
 * Reads and writes a client's medical entries on the backend, on behalf of the coach's club. Each write gives the
 * number of entries written.
 */
public class MedicalInfoDataMapper {

    @Inject
    public MedicalInfoDataMapper() {
    }

    private static MedicalInfoApi api() {
        MedicalInfoApi api = new MedicalInfoApi();
        api.medicalInfoResponse = new MedicalInfoResponseParser();
        api.medicalInfoMapper = new MedicalInfoMapper();
        return api;
    }

    /** The client's entries of that kind that are not deleted, in the backend's order. */
    static Observable<List<MedicalEntry>> find(final MedicalField field, long clientId) {
        // Only clubId and memberId are filled, and the club is always the act-as-club preference,
        // so the client id is looked up within that club.
        UserModel client = new UserModel();
        client.clubId = CommonApp.prefs.getActAsClub();
        client.memberId = clientId;
        return api().listMedicalInfo(client).map(entries -> {
            List<MedicalEntry> found = new ArrayList<>();
            for (MedicalEntry entry : entries) {
                // Entries already flagged deleted are dropped, so a soft delete hides them from
                // every later read. The type must equal the field's lower-case name exactly.
                if (!entry.deleted && field.getTechnicalValue().equals(entry.type)) {
                    found.add(entry);
                }
            }
            return found;
        });
    }

    /** Marks every entry of that kind of the selected client deleted. */
    public static Observable<Integer> softDeleteAll(MedicalField field) {
        // Reads the kind's entries first, then marks them one at a time in list order. Each entry
        // with a remote id adds 1, e.g. three such entries give 3.
        return find(field, CommonApp.prefs.getSelectedClientUserId())
                .flatMap(entries -> Observable.from(entries).concatMap(MedicalInfoDataMapper::markDeleted))
                .reduce(0, Integer::sum);
    }

    /**
     * Waits for each write to finish before starting the next. An entry that already has a remote
     * id is updated instead of created.
     */
    public static Observable<Integer> insert(List<MedicalEntry> entries) {
        return Observable.from(entries).concatMap(MedicalInfoDataMapper::replace).reduce(0, Integer::sum);
    }

    /** Creates the entry on the backend, or updates it once it has a remote id. */
    public static Observable<Integer> replace(final MedicalEntry entry) {
        // Every write, whether a create or an update, sets the edit time to now in milliseconds.
        entry.timestampEdit = System.currentTimeMillis();
        if (entry.remoteId != null) {
            return api().updateMedicalInfo(entry).map(response -> 1);
        }
        // Entries from MedicalInfoCleaner have 0 here, so their creation time equals their first
        // edit time; a value set earlier is kept.
        if (entry.timestampCreated == 0) {
            entry.timestampCreated = entry.timestampEdit;
        }
        return api().createMedicalInfo(entry).map(response -> {
            // Stores the new id on the same object, so a later replace of it updates rather than
            // creating a second entry. optString gives "" when the response has no id.
            entry.remoteId = response.getResult().optString("id");
            return 1;
        });
    }

    /** An entry that never reached the backend has nothing to delete there. */
    public static Observable<Integer> markDeleted(MedicalEntry entry) {
        // The flag is set on the object in both cases; an entry without a remote id skips only the
        // backend call and counts as 0.
        entry.deleted = true;
        return entry.remoteId != null ? replace(entry) : Observable.just(0);
    }
}
