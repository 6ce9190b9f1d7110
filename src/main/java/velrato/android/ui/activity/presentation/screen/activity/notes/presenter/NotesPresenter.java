/*
 * The view field stays null until a card assigns it; the presenter reads and does nothing else.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import javax.inject.Inject;

/**
 * Holds the note card it presents, which registers itself as the view.
 */
public class NotesPresenter {
    public NotesView view;

    @Inject
    public NotesPresenter() {
    }

    /** A card that shows one note. */
    public interface NotesView {
    }
}
