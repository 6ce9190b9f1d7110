/*
 * Builds queries for the coach's selected client and runs them through MedicalInfoDataMapper.find,
 * then trims the result to the query's limit. findFirst is findAll with only the first entry kept.
 */
package velrato.android.virtuagym.structure.domain.db.client.medical;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.db.query.MedicalInfoQuery;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;

/**
 * Finds the medical entries of the client the coach selected.
 */
public class MedicalInfoRepository {

    @Inject
    public MedicalInfoRepository() {
    }

    /**
     * The client id is read from the preferences now, when the builder is made, not when the query
     * later runs.
     */
    public MedicalInfoQuery.Builder createFindForSelectedClientQuery(MedicalField field) {
        return new MedicalInfoQuery.Builder(field, CommonApp.prefs.getSelectedClientUserId());
    }

    public Observable<List<MedicalEntry>> findAll(final MedicalInfoQuery query) {
        // A limit of 0 or less means no limit. With limit 3 and 5 entries found, the first 3 come
        // back as a subList view of the found list.
        return MedicalInfoDataMapper.find(query.field, query.clientId)
                .map(entries -> query.limit > 0 && entries.size() > query.limit ? entries.subList(0, query.limit) : entries);
    }

    /** The first entry found, or null when there is none. */
    public Observable<MedicalEntry> findFirst(MedicalInfoQuery query) {
        return findAll(query).map(entries -> entries.isEmpty() ? null : entries.get(0));
    }
}
