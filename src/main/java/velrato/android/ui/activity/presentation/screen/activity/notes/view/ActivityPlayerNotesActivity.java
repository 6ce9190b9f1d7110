/*
 * Shows an activity's workout and personal notes in two cards and lets the user add or edit them
 * in a separate editor screen; the notes come from an ActivityInfo stored as JSON in the intent.
 * onCreate decides, for each card, whether it is visible and which bottom action it gets. It then
 * points the injected NotesRouter at this activity, so card clicks go through the router back to
 * openNoteEditor. That method starts the editor with the note type as the request code.
 * onActivityResult writes the edited note into a freshly parsed ActivityInfo, refreshes the card
 * and stores the JSON back in the intent, which finish returns to the caller.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.google.gson.Gson;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.core.ui.R;
import velrato.android.ui.activity.injection.ActivityInjector;
import velrato.android.ui.activity.presentation.screen.activity.editnote.view.ActivityPlayerEditNoteActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.NotesRouter;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityPlayerNotesActivity extends BaseActivity implements NotesRouter.Listener {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Set when onCreate opened an editor directly, so this screen closes once that edit returns.
     */
    private boolean shouldFinish;
    /**
     * Filled by the injector in onCreate; from the end of onCreate its listener is this activity.
     */
    @Inject
    public NotesRouter presenter;
    private HashMap viewCache;

    public final NotesRouter getPresenter() {
        NotesRouter notesRouter = this.presenter;
        if (notesRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return notesRouter;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player_notes);
        // Must run before the presenter is used at the end of onCreate and before any card click,
        // which reads it through getPresenter.
        ActivityInjector.inject((FragmentActivity) this).inject(this);
        setSupportActionBar((BrandAwareToolbar) getCachedView(R.id.toolbar));
        setupToolbar((BrandAwareToolbar) getCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getResources().getString(R.string.activity_notes));
        }
        // When true, the workout card is shown even without a note and gets an add or edit action
        // instead of a hidden one.
        boolean editWorkoutNote = getIntent().getBooleanExtra("extra_workout_note_hide_when_empty", false);
        boolean personalNoteEmpty = true;
        String workoutNote = getActivityInfoExtra().getWorkoutNote();
        // A null or empty note is shown as "-", so the card text is never blank. Example: null
        // becomes "-", while "Easy run" stays as it is.
        String shownWorkoutNote = (workoutNote == null || workoutNote.length() == 0) ? "-" : workoutNote;
        String placeholder = "-";
        // The card shows when there is a real note or the edit flag is set. Example: a null note
        // with the flag false gives "-", and the card is GONE. "Easy run" with the flag false is
        // shown with its bottom action hidden.
        if ((shownWorkoutNote.length() != 0 && !Intrinsics.areEqual(shownWorkoutNote, placeholder)) || editWorkoutNote) {
            ActivityNoteCard workoutNoteCard = (ActivityNoteCard) getCachedView(R.id.workout_note_card);
            Intrinsics.checkExpressionValueIsNotNull(workoutNoteCard, "workout_note_card");
            workoutNoteCard.setVisibility(View.VISIBLE);
            String workoutTitle = getResources().getString(R.string.workout_note_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) workoutTitle, "resources.getString(R.string.workout_note_title)");
            workoutNoteCard.setCardTitle(workoutTitle);
            ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).setCardNote(shownWorkoutNote);
            if (editWorkoutNote) {
                // Type 2 selects the workout note in openNoteEditor and is also the request code
                // that onActivityResult matches.
                View.OnClickListener workoutNoteListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityPlayerNotesActivity.this.getPresenter().openNoteEditor(2);
                    }
                };
                // The placeholder means there is no note yet, so the action reads "add"; a real
                // note gets "edit".
                if (shownWorkoutNote.length() == 0 || Intrinsics.areEqual(shownWorkoutNote, placeholder)) {
                    ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).setAddNoteListener(workoutNoteListener);
                } else {
                    ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).setEditNoteListener(workoutNoteListener);
                }
            } else {
                ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).hideBottomAction();
            }
        } else {
            ActivityNoteCard workoutNoteCard = (ActivityNoteCard) getCachedView(R.id.workout_note_card);
            Intrinsics.checkExpressionValueIsNotNull(workoutNoteCard, "workout_note_card");
            workoutNoteCard.setVisibility(View.GONE);
        }
        boolean editPersonalNote = getIntent().getBooleanExtra("extra_personal_note_hide_when_empty", false);
        String personalNote = getActivityInfoExtra().getPersonalNote();
        // personalNoteEmpty starts true and is cleared only for a non-null, non-empty note, giving
        // the same "-" rule as the workout card.
        if (personalNote != null && personalNote.length() != 0) {
            personalNoteEmpty = false;
        }
        String shownPersonalNote = personalNoteEmpty ? "-" : personalNote;
        String personalPlaceholder = "-";
        if ((shownPersonalNote.length() != 0 && !Intrinsics.areEqual(shownPersonalNote, personalPlaceholder)) || editPersonalNote) {
            ActivityNoteCard personalNoteCard = (ActivityNoteCard) getCachedView(R.id.personal_note_card);
            Intrinsics.checkExpressionValueIsNotNull(personalNoteCard, "personal_note_card");
            personalNoteCard.setVisibility(View.VISIBLE);
            String personalTitle = getResources().getString(R.string.personal_note_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) personalTitle, "resources.getString(R.string.personal_note_title)");
            personalNoteCard.setCardTitle(personalTitle);
            ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).setCardNote(shownPersonalNote);
            // Built whether or not the edit flag is set, but attached only when it is.
            View.OnClickListener personalNoteListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActivityPlayerNotesActivity.this.getPresenter().openNoteEditor(1);
                }
            };
            if (editPersonalNote) {
                if (shownPersonalNote.length() == 0 || Intrinsics.areEqual(shownPersonalNote, personalPlaceholder)) {
                    ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).setAddNoteListener(personalNoteListener);
                } else {
                    ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).setEditNoteListener(personalNoteListener);
                }
            } else {
                ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).hideBottomAction();
            }
        } else {
            ActivityNoteCard personalNoteCard = (ActivityNoteCard) getCachedView(R.id.personal_note_card);
            Intrinsics.checkExpressionValueIsNotNull(personalNoteCard, "personal_note_card");
            personalNoteCard.setVisibility(View.GONE);
        }
        ActivityInfo activityInfo = getActivityInfoExtra();
        // The editor opens directly only for an activity that is neither recorded nor deleted. If
        // both flags are set, only the workout editor opens.
        if (!activityInfo.isRecorded() && !activityInfo.isDeleted()) {
            if (getIntent().getBooleanExtra("extra_workout_note_hide_when_empty", false)) {
                openNoteEditor(2);
            } else if (getIntent().getBooleanExtra("extra_personal_note_hide_when_empty", false)) {
                openNoteEditor(1);
            }
            // When an editor was opened directly, close this screen once it returns.
            shouldFinish = editWorkoutNote || editPersonalNote;
        }
        // The router gets its listener only here. The direct openNoteEditor calls above call this
        // activity's method directly, so they do not need the router yet.
        NotesRouter notesRouter = this.presenter;
        if (notesRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotesRouter.Listener listener = this;
        Intrinsics.checkParameterIsNotNull(listener, "view");
        notesRouter.listener = listener;
    }

    /**
     * Parses the extra afresh on every call, so each call returns a separate object. Changes last
     * only once the JSON is written back into the intent. A missing extra makes fromJson return
     * null, and the check below then throws.
     */
    // Not getActivityInfo(): android.app.Activity has a final method of that name.
    private final ActivityInfo getActivityInfoExtra() {
        String stringExtra = getIntent().getStringExtra("extra_activity_info_json");
        Object fromJson = new Gson().fromJson(stringExtra, ActivityInfo.class);
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "Gson().fromJson(activity…ActivityInfo::class.java)");
        return (ActivityInfo) fromJson;
    }

    @Override
    public final void openNoteEditor(int noteType) {
        Intent intent;
        // Type 1 edits the personal note and any other value edits the workout note. The type also
        // becomes the request code for onActivityResult.
        if (noteType == 1) {
            intent = ActivityPlayerEditNoteActivity.Companion.newIntent(this, getActivityInfoExtra().getPersonalNote());
        } else {
            intent = ActivityPlayerEditNoteActivity.Companion.newIntent(this, getActivityInfoExtra().getWorkoutNote());
        }
        startActivityForResult(intent, noteType);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK counts. A cancelled editor or missing data changes nothing, and never triggers
        // finish.
        if (resultCode == RESULT_OK && intent != null) {
            // Parsed afresh from the intent, so the note that was not edited keeps its latest
            // saved value.
            ActivityInfo activityInfo = getActivityInfoExtra();
            if (requestCode == 1) {
                String personalNote = intent.getStringExtra("extra_activity_note");
                // The raw result is stored, null or empty included; the "-" substitution below
                // only affects what the card displays.
                activityInfo.setPersonalNote(personalNote);
                if (personalNote == null || personalNote.length() == 0) {
                    personalNote = "-";
                }
                ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).setCardNote(personalNote);
                // On return the card gets an add or edit action based on the new note, whatever
                // the edit flag was in onCreate.
                View.OnClickListener personalNoteListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityPlayerNotesActivity.this.getPresenter().openNoteEditor(1);
                    }
                };
                // Example: the editor returns "", so "" is stored, the card shows "-" and gets the
                // add action.
                if (personalNote.length() == 0 || Intrinsics.areEqual((Object) personalNote, (Object) "-")) {
                    ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).setAddNoteListener(personalNoteListener);
                } else {
                    ((ActivityNoteCard) getCachedView(R.id.personal_note_card)).setEditNoteListener(personalNoteListener);
                }
            }
            // Uses a separate if rather than else-if; codes 1 and 2 differ, so at most one branch
            // runs.
            if (requestCode == 2) {
                String workoutNote = intent.getStringExtra("extra_activity_note");
                activityInfo.setWorkoutNote(workoutNote);
                if (workoutNote == null || workoutNote.length() == 0) {
                    workoutNote = "-";
                }
                ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).setCardNote(workoutNote);
                View.OnClickListener workoutNoteListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityPlayerNotesActivity.this.getPresenter().openNoteEditor(2);
                    }
                };
                if (workoutNote.length() == 0 || Intrinsics.areEqual((Object) workoutNote, (Object) "-")) {
                    ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).setAddNoteListener(workoutNoteListener);
                } else {
                    ((ActivityNoteCard) getCachedView(R.id.workout_note_card)).setEditNoteListener(workoutNoteListener);
                }
            }
            // Writing the JSON back keeps the edit. Later getActivityInfoExtra calls and the
            // result sent by finish both see the new note.
            getIntent().putExtra("extra_activity_info_json", new Gson().toJson(activityInfo));
            // After an editor opened straight from onCreate, the screen returns at once to its
            // caller.
            if (shouldFinish) {
                finish();
            }
        }
    }

    @Override
    public final void finish() {
        // Each exit through finish reports RESULT_OK with the current intent, so the caller
        // receives the JSON with every saved edit.
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    /**
     * Same lazy id-to-view cache as the card's. A null lookup result is searched again on the next
     * call.
     */
    private View getCachedView(int id) {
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

    /**
     * Has no members; the public constructor ignores its byte argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
