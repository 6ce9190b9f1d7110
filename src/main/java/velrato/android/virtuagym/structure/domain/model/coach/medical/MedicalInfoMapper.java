/*
 * Converts between the backend's medical records and MedicalEntry: mapJsonModels copies each
 * parsed record field by field in list order, and toRequestBody wraps an entry for sending.
 * remoteId comes from the record's id, which is what lets MedicalInfoDataMapper.replace update an
 * entry instead of creating it.
 */
package velrato.android.virtuagym.structure.domain.model.coach.medical;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.ModelMapper;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoBody;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;
import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalEntry;

public class MedicalInfoMapper extends ModelMapper implements ModelMapper.ListConverter<MedicalEntry, MedicalInfoJsonModel> {

    @Inject
    public MedicalInfoMapper() {
    }

    public static MedicalInfoBody toRequestBody(MedicalEntry medicalEntry) {
        return new MedicalInfoBody(medicalEntry);
    }

    @Override
    public List<MedicalEntry> mapJsonModels(List<? extends MedicalInfoJsonModel> jsonModels) {
        List<MedicalEntry> entries = new ArrayList<>();
        for (MedicalInfoJsonModel jsonModel : jsonModels) {
            MedicalEntry entry = new MedicalEntry();
            entry.remoteId = jsonModel.id;
            entry.clubId = jsonModel.clubId;
            // memberId arrives as a string; a value that is not a whole number throws
            // NumberFormatException and stops the mapping of the whole list.
            entry.memberId = Long.parseLong(jsonModel.memberId);
            entry.type = jsonModel.type;
            entry.value = jsonModel.value;
            entry.timestampCreated = jsonModel.timestampCreated;
            entry.timestampEdit = jsonModel.timestampEdit;
            entry.deleted = jsonModel.deleted;
            entries.add(entry);
        }
        return entries;
    }
}
