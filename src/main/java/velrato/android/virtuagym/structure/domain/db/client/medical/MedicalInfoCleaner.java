/*
 * Turns a coach's picks into unsaved MedicalEntry objects for one client. create fills club,
 * member, type and value, taking the club from the act-as-club preference. remoteId and both
 * timestamps keep their defaults, so MedicalInfoDataMapper.replace treats each entry as new and
 * stamps its creation time. fromInjuries and fromDiseases make one entry for each constant, in
 * list order.
 */
package velrato.android.virtuagym.structure.domain.db.client.medical;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.virtuagym.structure.domain.model.client.medical.DiseaseType;
import velrato.android.virtuagym.structure.domain.model.client.medical.InjuryType;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;

/**
 * Makes new medical entries for a client of the coach's club; they reach the backend through MedicalInfoDataMapper.
 */
public class MedicalInfoCleaner {

    @Inject
    public MedicalInfoCleaner() {
    }

    /**
     * The type is the field's lower-case name, e.g. INJURY gives "injury", and
     * MedicalInfoDataMapper.find compares against that same string.
     */
    public MedicalEntry create(MedicalField field, String value, long clientId) {
        MedicalEntry entry = new MedicalEntry();
        entry.clubId = CommonApp.prefs.getActAsClub();
        entry.memberId = clientId;
        entry.type = field.getTechnicalValue();
        entry.value = value;
        return entry;
    }

    /** One injury entry a type, its value the type's name in lower case. */
    public List<MedicalEntry> fromInjuries(List<InjuryType> injuries, long clientId) {
        List<MedicalEntry> entries = new ArrayList<>();
        for (InjuryType injury : injuries) {
            // Locale.ENGLISH keeps the lower-casing the same in every device language, e.g. HIP
            // stays "hip" instead of taking the Turkish dotless i. An empty list gives an empty
            // result.
            entries.add(create(MedicalField.INJURY, injury.name().toLowerCase(Locale.ENGLISH), clientId));
        }
        return entries;
    }

    /**
     * Works the same as fromInjuries, e.g. HEART_DISEASE gives an entry of type "disease" with the
     * value "heart_disease".
     */
    public List<MedicalEntry> fromDiseases(List<DiseaseType> diseases, long clientId) {
        List<MedicalEntry> entries = new ArrayList<>();
        for (DiseaseType disease : diseases) {
            entries.add(create(MedicalField.DISEASE, disease.name().toLowerCase(Locale.ENGLISH), clientId));
        }
        return entries;
    }
}
