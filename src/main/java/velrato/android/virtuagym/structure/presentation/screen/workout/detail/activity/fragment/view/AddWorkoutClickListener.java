/*
 * Looks the presenter up through the fragment at each tap instead of holding it, so every tap
 * reaches the presenter the fragment has at that moment.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.view;

import android.view.View;

/**
 * Hands a tap on "Add workout" to the fragment's presenter.
 */
final class AddWorkoutClickListener implements View.OnClickListener {
    private final ActivityDetailFragment fragment;

    AddWorkoutClickListener(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getPresenter().onAddWorkoutClicked();
    }
}
