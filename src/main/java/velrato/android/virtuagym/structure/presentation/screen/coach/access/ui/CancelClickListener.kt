/*
 * Handles the cancel button by returning the activity to its initial layout, unless it is already
 * there.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import android.view.View

internal class CancelClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        CoachingAccessActivity.resetIfNotInitial(activity)
    }
}
