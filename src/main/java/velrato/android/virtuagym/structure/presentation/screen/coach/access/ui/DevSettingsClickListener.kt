/*
 * Handles the dev settings button by calling finishScreen on the presenter's view, which in
 * CoachingAccessActivity opens dev settings.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import android.view.View

internal class DevSettingsClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.view.finishScreen()
    }
}
