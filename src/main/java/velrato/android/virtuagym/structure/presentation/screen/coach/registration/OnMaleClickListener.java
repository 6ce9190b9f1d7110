/*
 * Handles a tap on the male icon: it records Profile.MALE as the presenter's gender, then fades
 * the male icon and label in and the female ones out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration;

import android.view.View;

import velrato.android.common.structure.data.Profile;

final class OnMaleClickListener implements View.OnClickListener {
    final RegisterCoachActivity activity;

    OnMaleClickListener(RegisterCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void
    onClick(View view) {
        activity.getPresenter().gender = Profile.MALE;
        RegisterCoachActivity.selectMale(activity);
    }
}
