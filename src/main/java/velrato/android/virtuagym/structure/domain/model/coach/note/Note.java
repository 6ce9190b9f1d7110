/*
 * Holds one note as NoteMapper builds it, with the ids copied from the backend.
 */
package velrato.android.virtuagym.structure.domain.model.coach.note;

import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;

/**
 * A coach's note on a club member; noteType is null for a note without a category.
 */
public class Note {
    public long id;
    public long clubId;
    public long memberId;
    /**
     * Set only when the API type equals a ClientType technical value.
     */
    public ClientType noteType;
    public String text;
    /** When it was written, in milliseconds. */
    public long timestamp;
    /** The coach who wrote it: name and picture file. */
    public String authorName;
    public String authorAvatar;
}
