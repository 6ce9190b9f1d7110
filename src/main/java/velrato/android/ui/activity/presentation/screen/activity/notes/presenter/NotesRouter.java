/*
 * Forwards a note-editor request to a listener, which must be assigned to the public field before
 * the first call.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class NotesRouter {
    @Inject
    public NotesRouter() {
    }

    public Listener listener;

    public interface Listener {
        void openNoteEditor(int noteType);
    }

    public final void openNoteEditor(int noteType) {
        Listener listener = this.listener;
        // With no listener set, this throws an uninitialized-property error that names "view".
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        listener.openNoteEditor(noteType);
    }
}
