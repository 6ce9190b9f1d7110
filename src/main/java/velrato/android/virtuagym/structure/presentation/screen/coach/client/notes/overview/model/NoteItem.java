package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.model;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.domain.model.coach.note.Note;

/**
 * One row of a client's notes: the note with the name and picture of the coach who wrote it.
 */
public class NoteItem {
    private final Note note;
    private final String userName;
    private final String pictureUrl;

    public NoteItem(Note note, String userName, String pictureUrl) {
        this.note = note;
        this.userName = userName;
        this.pictureUrl = pictureUrl;
    }

    public long getId() {
        return note.id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getUserName() {
        return userName;
    }

    /** The category, or null for a note without one. */
    public ClientType getType() {
        return note.noteType;
    }

    public String getText() {
        return note.text;
    }

    public Timestamp getTimestamp() {
        return Timestamp.fromMillis(note.timestamp);
    }
}
