/*
 * Copies each parsed note into a Note in list order, turning the API's type string into a
 * ClientType.
 */
package velrato.android.virtuagym.structure.domain.model.coach.note;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.ModelMapper;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.NoteJsonModel;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;

public class NoteMapper extends ModelMapper implements ModelMapper.ListConverter<Note, NoteJsonModel> {

    @Inject
    public NoteMapper() {
    }

    @Override
    public List<Note> mapJsonModels(List<? extends NoteJsonModel> jsonModels) {
        List<Note> notes = new ArrayList<>();
        for (NoteJsonModel jsonModel : jsonModels) {
            Note note = new Note();
            note.id = jsonModel.id;
            note.clubId = jsonModel.clubId;
            note.memberId = jsonModel.memberId;
            // Checks every constant; the technical values all differ, so at most one matches.
            // "nutrition" gives NUTRITION, while no match, a null type or a different case such as
            // "Training" leaves noteType null.
            for (ClientType type : ClientType.values()) {
                if (type.getTechnicalValue().equals(jsonModel.noteType)) {
                    note.noteType = type;
                }
            }
            note.text = jsonModel.text;
            note.timestamp = jsonModel.timestamp;
            note.authorName = jsonModel.authorName;
            note.authorAvatar = jsonModel.authorAvatar;
            notes.add(note);
        }
        return notes;
    }
}
