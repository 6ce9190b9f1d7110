/*
 * Handles a tap on the female icon: it stores Profile.FEMALE as the presenter's gender, then fades
 * the female icon and label in and the male ones out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration;

import android.view.View;

import velrato.android.common.structure.data.Profile;

final class OnFemaleClickListener implements View.OnClickListener {
    final RegisterCoachActivity activity;

    OnFemaleClickListener(RegisterCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().gender = Profile.FEMALE;
        RegisterCoachActivity.selectFemale(
                activity);
    }
}
