/*
 * Runs as a link action in the agreement text and asks the presenter's view to showSignUp.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

internal class AgreementClickAction(private val activity: CoachingAccessActivity) : () -> Unit {
    override fun invoke(): Unit {
        activity.presenter.view.showSignUp()
    }
}
