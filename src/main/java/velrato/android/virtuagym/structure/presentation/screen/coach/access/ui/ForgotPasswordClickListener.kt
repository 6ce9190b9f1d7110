/*
 * Handles forgot-password by calling showLogin on the presenter's view, which in
 * CoachingAccessActivity opens password reset. It then tracks a FORGOT_PASSWORD login with "-" as
 * the second value.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import android.view.View

import velrato.android.common.structure.data.analytics.type.LoginMethod

internal class ForgotPasswordClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = activity.presenter
        presenter.view.showLogin()
        presenter.trackLogin(LoginMethod.FORGOT_PASSWORD, "-")
    }
}
