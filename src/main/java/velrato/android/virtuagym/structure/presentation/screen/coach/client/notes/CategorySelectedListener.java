/*
 * Turns a pick in the fragment's category spinner into the presenter's category filter and then
 * reloads the notes. Spinner position 0 clears the filter. Any later position i picks
 * ClientType.values()[i - 1], so the spinner entries must keep the enum's order after the leading
 * "all" entry, as onViewCreated builds them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.view.View;
import android.widget.AdapterView;

import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.presenter.NotesPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final CoachClientNotesFragment this$0;

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkParameterIsNotNull(adapterView, "parent");
        NotesPresenter presenter = this$0.getPresenter();
        // Position 0 is the "all" entry, the categories follow it
        if (i == 0) {
            presenter.category = null;
        } else {
            // For example, position 1 picks the first constant and position 3 the third.
            presenter.category = ClientType.values()[i - 1];
        }
        // The filter is set before the reload, so the load uses the new category.
        presenter.loadNotes();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkParameterIsNotNull(adapterView, "parent");
    }

    CategorySelectedListener(CoachClientNotesFragment coachClientNotesFragment) {
        this$0 = coachClientNotesFragment;
    }
}
