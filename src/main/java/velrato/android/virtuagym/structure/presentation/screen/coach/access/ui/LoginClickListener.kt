/*
 * Handles the login button: the first tap opens the login form, and a tap while it is open
 * submits.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import android.view.View

internal class LoginClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        CoachingAccessActivity.showLoginState(activity)
    }
}
