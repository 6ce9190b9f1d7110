/*
 * Submits login through the presenter when the password field fires its done action, whatever the
 * screen's current state.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import velrato.android.common.structure.presentation.widget.password.PasswordView

internal class DoneActionListener(private val activity: CoachingAccessActivity) : PasswordView.OnActionDoneListener {
    override fun onActionDone() {
        activity.presenter.onLoginClicked()
    }
}
