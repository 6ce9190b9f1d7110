/*
 * Holds the strength data of one activity (the activity, the selected set index and the new,
 * read-only, external, tracked and shared flags) and writes it into an ActivityStrengthDataView
 * through the view's setters and public child views. The view's refresh calls updateMainSet,
 * updateSetsVisibility, updateMainSetState and updateNoteIcon in that order. The view's subscribe
 * stores event-bus subscriptions in subscriptions and changes setIndex when the selected set
 * changes. Both view and activity must be assigned before the update methods run, because only
 * updateNoteIcon checks activity for null. Clicks on the main set or on a set in the list reach
 * openSetEditor.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.repository.ActivityRepository;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.widget.tooltip.AnalyticsTracker;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.base.ui.R;
import velrato.android.ui.activity.playlist.ActivityEventBus;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView;

/**
 * Presenter for strength workout data view
 *
 */
public final class ActivityStrengthDataPresenter {

    /**
     * Not injected, so it must be assigned before any update method runs; the view's note click
     * listener also reads noteNavigator through this field.
     */
    public ActivityStrengthDataView view;

    public ActivityInfo activity;
    /**
     * When true, updateSetsVisibility hides the set list, and openSetEditor passes its negation to
     * the editor intent.
     */
    public boolean isNew;
    public boolean isReadOnly;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public ActivityRepository activityRepository;
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public ResourceRetriever stringProvider;
    @Inject
    public ActivityEventBus eventBus;
    @Inject
    public ActivityEditorLauncher editorLauncher;
    @Inject
    public DialogFactory dialogFactory;

    /**
     * Zero-based index of the set shown in the main tile. The title adds one, so index 0 is passed
     * to R.string.edit_set as 1. ActivityStrengthDataView.subscribe rewrites it on set-index
     * events.
     */
    int setIndex = 0;

    /**
     * Filled by ActivityStrengthDataView.subscribe with the set-value and set-index subscriptions.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * isTracked and isShared are only forwarded to the note navigator; isExternal only chooses how
     * updateNoteIcon treats the note icon.
     */
    public boolean isTracked = false;
    public boolean isShared = false;
    public boolean isExternal = false;

    @Inject
    public ActivityStrengthDataPresenter() {
    }

    public final void updateMainSet() {
        view.setMainSetTitleText(stringProvider.getString(R.string.edit_set, setIndex + 1));

        // getSet can return null here; a missing set shows a value of 0 and an empty unit instead
        // of failing.
        StrengthSetModel strengthSetModel = activity.getSet(setIndex);
        int value = 0;
        if (strengthSetModel != null) {
            value = strengthSetModel.amount;
        }
        view.setMainSetValue(value);

        strengthSetModel = activity.getSet(setIndex);
        String unit = "";
        if (strengthSetModel != null) {
            unit = strengthSetModel.type.getUnit();
        }
        view.setMainSetUnit(unit);
    }

    public final void updateSetsVisibility() {
        // The list is hidden for a new activity even when its definition has sets.
        if (isNew || !activity.definition.hasSets) {
            view.mStrengthSets.hideSets();
        } else {
            view.mStrengthSets.showSets();
        }
    }

    public final void updateMainSetState() {
        // Both branches set the main tile and every set view from applyToSets, so calling this
        // again after isReadOnly changes fully restores or removes clickability.
        if (isReadOnly) {
            view.mMainSet.setClickable(false);
            view.mStrengthSets.applyToSets(new StrengthSetContainerView.SetClickStateStrategy() {
                @Override
                public final void update(StrengthSetView strengthSetView) {
                    strengthSetView.setClickable(false);
                }
            });
        } else {
            view.mMainSet.setClickable(true);
            view.mStrengthSets.applyToSets(new StrengthSetContainerView.SetClickStateStrategy() {
                @Override
                public final void update(StrengthSetView strengthSetView) {
                    strengthSetView.setClickable(true);
                }
            });
        }
    }

    public final void updateNoteIcon() {
        // The only update method that tolerates a missing activity.
        if (activity == null) {
            return;
        }
        // An external activity without a note has its icon hidden. Otherwise a note on either the
        // inner activity or the ActivityInfo gets the accent tint, and the icon falls back to the
        // secondary text color.
        if (isExternal) {
            if (!activity.activity.hasNote()) {
                view.mActivityNote.setVisibility(View.GONE);
            } else {
                view.tintActivityNote();
            }
        } else {
            if (activity.activity.hasNote() || activity.hasNote()) {
                view.tintActivityNote();
            } else {
                view.mActivityNote.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    final void openSetEditor(int setIndex) {
        // Tracked before the external check, so clicks that only show the warning are counted too.
        analytics.track("activity_player_sets");
        // Uses the activity's own isExternal() and not the isExternal field; external activities
        // get a warning dialog and no editor.
        if (activity.isExternal()) {
            ActivityStrengthDataView.showDialog(dialogFactory.createMessageDialog(R.string.warning, R.string.activity_player_edit_external_activity_warning));
            return;
        }
        ActivityEditorLauncher.prepare();
        // The setIndex parameter, not the field, chooses the set to open, so tapping a list entry
        // does not move the main tile. Request code 9 identifies the editor's result.
        navigator.startForResult(StrengthActivityEditorActivity.createIntent(navigator.activity, activity, setIndex, !isNew), 9, null);
    }
}
