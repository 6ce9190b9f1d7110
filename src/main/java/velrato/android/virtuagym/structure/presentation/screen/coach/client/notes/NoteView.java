/*
 * Callbacks through which the presenter updates the notes screen. They cover the header picture
 * and count, the selected category, the list contents, the visibility of the list and the empty
 * state, and the refresh indicator. CoachClientNotesFragment implements them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.model.NoteItem;

import java.util.List;

/**
 * Interface for the view that shows a list of member notes.
 */
public interface NoteView {
    void showUserPicture(String url);

    void showNoteCount(int i);

    /**
     * A null category selects the "all" entry.
     */
    void showCategory(ClientType clientType);

    void showNotes(List<? extends NoteItem> list);

    void showNotesList();

    void hideNotesList();

    void showEmptyState();

    void hideEmptyState();

    void hideRefreshing();
}
