/*
 * Handles a swipe on the fragment's refresh layout by asking the presenter's sync commander for a
 * sync. The listener neither reloads the notes nor stops the indicator itself; stopping it is left
 * to hideRefreshing.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.support.v4.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.presenter.NotesPresenter;

import kotlin.jvm.internal.Intrinsics;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CoachClientNotesFragment this$0;

    RefreshListener(CoachClientNotesFragment coachClientNotesFragment) {
        this$0 = coachClientNotesFragment;
    }

    @Override
    public final void onRefresh() {
        NotesPresenter presenter = this$0.getPresenter();
        SyncCommander syncCommander = presenter.syncCommander;
        // Throws if the presenter's sync commander has not been injected.
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncCommander.requestSync();
    }
}
