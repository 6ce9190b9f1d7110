/*
 * Handles the register button: the first tap opens the register form, and a tap while it is open
 * calls clearSession.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import android.view.View

internal class RegisterClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        CoachingAccessActivity.showRegisterState(activity)
    }
}
