/*
 * Handles a tap on the write-note card by asking the presenter's navigator to open the next screen
 * with the category currently selected, which is null when the spinner shows "all".
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.presenter.NotesPresenter;

import kotlin.jvm.internal.Intrinsics;

final class WriteNoteClickListener implements View.OnClickListener {
    final CoachClientNotesFragment this$0;

    WriteNoteClickListener(CoachClientNotesFragment coachClientNotesFragment) {
        this$0 = coachClientNotesFragment;
    }

    @Override
    public final void onClick(View view) {
        NotesPresenter presenter = this$0.getPresenter();
        ActivityNavigator activityNavigator = presenter.navigator;
        if (activityNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        // The category is the presenter's current value, last set by the spinner listener or by
        // the presenter itself.
        activityNavigator.openClientType(presenter.category);
    }
}
