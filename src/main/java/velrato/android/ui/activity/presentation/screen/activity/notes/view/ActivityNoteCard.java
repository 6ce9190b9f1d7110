/*
 * A card widget that shows one titled note with an optional bottom action, and registers itself as
 * the view of an injected NotesPresenter. initViews fills the presenter field through the
 * injector. onInitialized then inflates the layout and hands this card to the presenter, so the
 * presenter must already be set by then. The hosting screen fills the card through setCardTitle,
 * setCardNote and the bottom-action methods. Child views are looked up through a per-card cache
 * keyed by view id.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.card.BaseCard;
import velrato.android.library.core.ui.R;
import velrato.android.ui.activity.injection.ActivityInjector;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.NotesPresenter;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNoteCard extends BaseCard implements NotesPresenter.NotesView {
    @Inject
    public NotesPresenter presenter;
    /**
     * Created lazily on the first findCachedView call; maps each looked-up id to its view.
     */
    private HashMap viewCache;

    /**
     * Throws if injection has not yet filled the field, rather than returning null.
     */
    public final NotesPresenter getPresenter() {
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return notesPresenter;
    }

    public final void setPresenter(NotesPresenter notesPresenter) {
        Intrinsics.checkParameterIsNotNull(notesPresenter, "<set-?>");
        this.presenter = notesPresenter;
    }

    public ActivityNoteCard(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public ActivityNoteCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    public ActivityNoteCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    public final void onInitialized() {
        // Inflated with no parent; setContentView then attaches it to the card, so the layout's
        // ids can be found only after this call.
        View inflate = View.inflate(getContext(), R.layout.widget_activity_note_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.\u2026activity_note_card, null)");
        setContentView(inflate);
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotesPresenter.NotesView notesView = this;
        Intrinsics.checkParameterIsNotNull(notesView, "view");
        // Assigns the presenter's view field directly, so the presenter can call back into this
        // card.
        notesPresenter.view = notesView;
    }

    @Override
    public final boolean shouldShowCard() {
        return true;
    }

    @Override
    public final void initViews() {
        // Fills the @Inject presenter field from the injector component found for this view.
        ActivityInjector.inject((View) this).inject(this);
    }

    @Override
    public final void onDataRefreshed() {
        // Only checks that the presenter was injected; no data is reloaded here.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
    }

    public final void setCardNote(String note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // note_detail lives in the layout inflated by onInitialized, so calling this earlier would
        // find no view.
        TextView textView = (TextView) findCachedView(R.id.note_detail);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "note_detail");
        textView.setText(note);
    }

    public final void setCardTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        setTitle(title);
    }

    /**
     * The add and edit variants differ only in their label; each replaces the current bottom
     * action and its listener.
     */
    public final void setAddNoteListener(View.OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        String string = getResources().getString(R.string.add_note);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.add_note)");
        setBottomAction(string, listener);
    }

    public final void setEditNoteListener(View.OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        String string = getResources().getString(R.string.edit_note);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.edit_note)");
        setBottomAction(string, listener);
    }

    // Shows the spacer in place of the bottom action and clears the action.
    public final void hideBottomAction() {
        View findCachedView = findCachedView(R.id.note_spacing);
        Intrinsics.checkExpressionValueIsNotNull((Object) findCachedView, "note_spacing");
        findCachedView.setVisibility(View.VISIBLE);
        setBottomAction("", (View.OnClickListener) null);
    }

    @Override
    public final View findCachedView(int id) {
        // Example: the first lookup of note_detail runs findViewById and stores the view, and
        // later lookups return it from the map. A null result is stored as well, but get then
        // returns null again, so that id is searched on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
