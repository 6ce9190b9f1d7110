/*
 * Sets the overview title in onCreate. Its only entry point is newIntent, because the extra keys
 * are private to the companion.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import velrato.android.common.structure.data.time.Timestamp
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.virtuagym.pro.coachcarleigh.R

/** The workouts of the user around a day. */
class WorkoutOverviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_workout_overview)
    }

    companion object {
        private const val EXTRA_DAY = "extra_day"
        private const val EXTRA_FLAG = "extra_flag"

        /**
         * Puts the day's millis as a Long extra and the flag as a Boolean extra, each under its
         * private key.
         */
        fun newIntent(context: Context, day: Timestamp, flag: Boolean): Intent =
            Intent(context, WorkoutOverviewActivity::class.java).putExtra(EXTRA_DAY, day.millis).putExtra(EXTRA_FLAG, flag)
    }
}
