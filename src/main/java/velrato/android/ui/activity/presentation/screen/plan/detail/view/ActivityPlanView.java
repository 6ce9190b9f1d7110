package velrato.android.ui.activity.presentation.screen.plan.detail.view;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.adapter.AdapterItem;

import java.util.List;

/**
 * View that shows an activity plan.
 */
public interface ActivityPlanView {
    /**
     * Returns the ID of the plan to show
     */
    long getPlanId();

    /**
     * Returns the day the plan is shown for.
     */
    Timestamp getTimestamp();

    /**
     * Shows the save button
     */
    void showSaveButton();

    /**
     * Displays the name of the given plan.
     */
    void showName(String name);

    /**
     * Displays the title of the given plan.
     */
    void showTitle(String title);

    /**
     * Displays the duration summary.
     */
    void showDuration(String name, int hours, int minutes);

    /**
     * Displays how many workouts per week are planned.
     */
    void showWorkoutsPerWeek(int workoutsPerWeek);

    /**
     * Sets the displayed progress.
     */
    void setProgress(int progress);

    /**
     * Show a loading state in the view.
     */
    void showLoading();

    /**
     * Hides the loading state in the view.
     */
    void hideLoading();

    /**
     * Indicate to the user that there has been an error while trying to show the content.
     */
    void showError();

    /**
     * Shows the empty state.
     */
    void showEmptyState();

    /**
     * Displays the list items in the view.
     */
    void showItems(List<AdapterItem> items);

    /**
     * Hides the list items in the view.
     */
    void hideItems();

    /**
     * Shows the retry state.
     */
    void showRetry();

    /**
     * Hides the retry state.
     */
    void hideRetry();
}
