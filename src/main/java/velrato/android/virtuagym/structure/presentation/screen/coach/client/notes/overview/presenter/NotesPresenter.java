package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import velrato.android.common.CommonApp;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.structure.domain.api.coach.note.api.NoteApi;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.NoteResponseParser;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.domain.model.coach.note.Note;
import velrato.android.virtuagym.structure.domain.model.coach.note.NoteMapper;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.NoteView;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.model.NoteItem;

/**
 * The notes tab: loads the selected client's notes from the backend, of the chosen category (null: all), and loads
 * them again after each sync, which also ends a pull to refresh.
 */
public final class NotesPresenter {
    public ClientType category;
    @Inject
    public SyncCommander syncCommander;
    @Inject
    public ActivityNavigator navigator;
    public NoteView view;
    @Inject
    public UserDetails userDetails;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public NotesPresenter() {
    }

    public void loadNotes() {
        subscriptions.clear();
        subscriptions.add(SubscriptionHelper.observeEvent(event -> loadNotes()));
        subscriptions.add(SubscriptionHelper.subscribeToSyncError(error -> view.hideRefreshing()));
        subscriptions.add(SubscriptionHelper.subscribeToSyncCancelled(event -> view.hideRefreshing()));
        NoteApi api = new NoteApi();
        api.noteResponse = new NoteResponseParser();
        api.noteMapper = new NoteMapper();
        UserModel client = new UserModel();
        client.clubId = CommonApp.prefs.getActAsClub();
        client.memberId = CommonApp.prefs.getSelectedClientUserId();
        subscriptions.add(ObservableUtils.applySchedulers(api.listNotes(client)).subscribe(this::showNotes, error -> {
            Logger.logException(error);
            view.hideRefreshing();
        }));
    }

    private void showNotes(List<Note> notes) {
        String pictureUrl = VelratoAppBase.instance.getBaseUrl() + "/thumb/userpic/l/";
        List<NoteItem> items = new ArrayList<>();
        for (Note note : notes) {
            if (category == null || category == note.noteType) {
                items.add(new NoteItem(note, note.authorName, pictureUrl + note.authorAvatar));
            }
        }
        view.hideRefreshing();
        view.showNoteCount(items.size());
        view.showNotes(items);
        if (items.isEmpty()) {
            view.hideNotesList();
            view.showEmptyState();
        } else {
            view.showNotesList();
            view.hideEmptyState();
        }
    }
}
