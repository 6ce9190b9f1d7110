package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.view.View;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * A tap on the notes header folds the list of notes away, or opens it again.
 */
final class NotesHeaderClickListener implements View.OnClickListener {
    final CoachClientNotesFragment fragment;

    NotesHeaderClickListener(CoachClientNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment._$_findCachedViewById(R.id.notes_list).getVisibility() == View.VISIBLE) {
            fragment.hideNotesList();
        } else {
            fragment.showNotesList();
        }
    }
}
