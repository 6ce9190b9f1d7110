/*
 * Shows one challenge's details and lets the user join or leave it, acting as the
 * ChallengeDetailView that ChallengeDetailPresenter drives. onCreate wires the views, reads the
 * challenge id from the intent and any Challenge left in Virtuagym.transferObject, then sets
 * itself as the presenter's view. onResume either hands that Challenge to the presenter or asks it
 * to load one, and the presenter calls back into the show/hide methods and into getDetails to fill
 * a two-tab ViewPager. On the app bar's first layout, two sets of color animators are built and
 * wrapped in a ToolbarOffsetAnimator. From then on, every app bar offset change is passed to it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.graphics.ColorUtils
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import velrato.android.common.structure.util.ObservableUtils
import velrato.android.common.structure.data.analytics.event.TagManagerBus
import velrato.android.common.structure.presentation.animation.ColorTransitionListener
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.image.ImageLoader
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.injection.Injector
import velrato.android.virtuagym.pro.coachcarleigh.R
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeDetailFragment
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeInfoFragment
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeRankingFragment
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.ChallengeDetailView
import velrato.android.virtuagym.ui.animation.ToolbarOffsetAnimator
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout

import javax.inject.Inject

/**
 * The view methods below only toggle visibility, set text or colors, or rebuild the pager, so the
 * presenter decides which of them run and in what order.
 */
class ChallengeDetailActivity : BaseActivity(), ChallengeDetailView {

    /**
     * Comes from Virtuagym.transferObject in onCreate or from the presenter through showChallenge.
     * Menu preparation, tab labels and the pager adapter all branch on its isJoined flag.
     */
    private var challenge: Challenge? = null
    private var pagerAdapter: ChallengeDetailActivity.TabPagerAdapter? = null
    private var offsetAnimator: ToolbarOffsetAnimator? = null
    /**
     * Set only inside TabPagerAdapter.getItem, which also returns them to the pager. Each call
     * replaces the previous instance.
     */
    private lateinit var challengeUpdatesFragment: ChallengeDetailFragment
    private lateinit var challengeRankingFragment: ChallengeRankingFragment
    private lateinit var challengeInfoFragment: ChallengeInfoFragment

    /**
     * Stays 0 when the intent carries no EXTRA_CHALLENGE_ID. The presenter reads it through
     * getChallengeId.
     */
    private var challengeId: Int = 0
    /**
     * Makes the app bar layout listener build the animators only once, even though layout changes
     * fire many times.
     */
    private var hasLaidOut: Boolean = false

    @Inject lateinit var dataComponent: TagManagerBus
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var challengeDetailPresenter: ChallengeDetailPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any @Inject field is used, including the presenter assignment
        // further down.
        Injector.activityComponent(this).inject(this)
        setContentView(velrato.android.virtuagym.pro.coachcarleigh.R.layout.activity_challenge)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setToolbar(toolbar)
        displayBackArrow(toolbar)

        (findViewById<Button>(R.id.join_challenge_button)!!).setOnClickListener(JoinButtonListener())

        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
        // The empty title leaves the collapsing toolbar blank until the presenter calls showTitle.
        collapsingToolbarLayout.title = ""

        challengeId = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        // The safe cast gives null when transferObject holds something other than a Challenge. In
        // that case onResume falls back to loading by id.
        challenge = Virtuagym.transferObject as? Challenge

        // The presenter needs its view before onResume calls showChallenge or loadChallenge.
        challengeDetailPresenter.view = this

        // Gives the progress bar its resting tint of the accent color. The progress animators
        // later start from or end at this same color.
        applyProgressColorFilter(Virtuagym.getAccentColor(this))
        (findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!).setStatusBarScrimColor(Virtuagym.getStatusBarColor(this))
        (findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!).setContentScrimColor(Virtuagym.getPrimaryColor(this))
        (findViewById<TabLayout>(R.id.tablayout)!!).setSelectedTabIndicatorColor(Virtuagym.getPrimaryColor(this))

        (findViewById<ControllableAppBarLayout>(R.id.appbar)!!).addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The animations depend on the app bar height, so they are built after the first layout
                        if (!hasLaidOut) {
                            // Passes the app bar itself, so startAnimations can base the offset
                            // threshold on its measured height.
                            this@ChallengeDetailActivity.startAnimations(view)
                            hasLaidOut = true
                        }
                    }
                })

        (findViewById<ControllableAppBarLayout>(R.id.appbar)!!).addOnOffsetChangedListener(
                object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // offsetAnimator is assigned only in startAnimations, which runs on the
                        // app bar's first layout. Offset events are forwarded to it from then on.
                        offsetAnimator!!.updateOffset(verticalOffset)
                    }
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_challenge, menu)
        return true
    }

    override fun onResume() {
        super.onResume()

        // Invalidating the menu makes onPrepareOptionsMenu run again, so the leave item follows
        // the current isJoined state on each resume.
        invalidateOptionsMenu()
        supportInvalidateOptionsMenu()

        // A Challenge already held is shown right away. Otherwise the presenter loads one,
        // presumably using getChallengeId.
        if (getChallenge() != null) {
            challengeDetailPresenter.showChallenge(getChallenge()!!)
        } else {
            challengeDetailPresenter.loadChallenge()
        }
    }

    /**
     * The leave item is consumed here. The home item calls onBackPressed and then still falls
     * through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_leave_challenge) {
            challengeDetailPresenter.leaveChallenge()
            return true
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Leaving is offered only for a joined challenge. The item is hidden while no challenge is
        // known.
        if (challenge != null) {
            menu.findItem(R.id.menu_leave_challenge).setVisible(challenge!!.isJoined)
        } else {
            menu.findItem(R.id.menu_leave_challenge).setVisible(false)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared transferObject, so a later ChallengeDetailActivity does not pick up
        // this challenge.
        Virtuagym.transferObject = null
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's subscriptions on pause, and onResume starts a new show or load
        // each time.
        challengeDetailPresenter.subscriptions.clear()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the exit uses these two transitions rather than the
        // default.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showError(statusMessage: String) {
        dialogFactory.createErrorDialog(statusMessage).show()
    }

    /**
     * Despite the name, this only makes the join button visible and returns nothing.
     */
    override fun getJoinedState() {
        (findViewById<Button>(R.id.join_challenge_button)!!).visibility = View.VISIBLE
    }

    override fun hideAddButton() {
        (findViewById<Button>(R.id.join_challenge_button)!!).visibility = View.GONE
    }

    override fun showFinished() {
        (findViewById<RelativeLayout>(R.id.progress_holder)!!).visibility = View.VISIBLE
    }

    override fun hideFinishedButtons() {
        (findViewById<RelativeLayout>(R.id.progress_holder)!!).visibility = View.GONE
    }

    override fun getChallengeId(): Int {
        return challengeId
    }

    override fun showLoading() {
        ObservableUtils.show(findViewById<ProgressBar>(R.id.loader)!!)
    }

    override fun hideLoading() {
        (findViewById<ProgressBar>(R.id.loader)!!).visibility = View.GONE
    }

    /**
     * Tab setup is posted to the TabLayout's message queue, so it runs after the current pass.
     * setupWithViewPager rebuilds the tabs from the adapter's empty page titles, and the labels
     * are then set by hand.
     */
    override fun showProgressBar() {
        (findViewById<TabLayout>(R.id.tablayout)!!).post(object : Runnable {
            override fun run() {
                (findViewById<TabLayout>(R.id.tablayout)!!).setupWithViewPager((findViewById<ViewPager>(R.id.pager)!!))
                val informationTab = (findViewById<TabLayout>(R.id.tablayout)!!).getTabAt(0)
                // Reads challenge with a non-null assertion, so a Challenge must be set by the
                // time this posted block runs. Tab 0 is labelled as activity for a joined
                // challenge and as info otherwise, matching what TabPagerAdapter puts at position
                // 0.
                informationTab!!.setText(if (challenge!!.isJoined)
                    R.string.challenge_tab_activity
                else
                    R.string.dialog_activity_info_title)
                val leaderboard = (findViewById<TabLayout>(R.id.tablayout)!!).getTabAt(1)
                leaderboard!!.setText(R.string.challenge_tab_leaderboard)
            }
        })

        (findViewById<RelativeLayout>(R.id.progress_background)!!).addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    // Runs on every layout of progress_background. It sets the pager's top padding
                    // to that view's measured height, so the pages start below it.
                    override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        (findViewById<ViewPager>(R.id.pager)!!).setPadding(0,
                                (findViewById<RelativeLayout>(R.id.progress_background)!!).measuredHeight, 0, 0)
                    }
                })
    }

    override fun showPercentage(progressPercText: String) {
        (findViewById<TextView>(R.id.challenge_progress_perc)!!).setText(progressPercText)
    }

    override fun showProgressText(progressText: String) {
        (findViewById<TextView>(R.id.challenge_progress_text)!!).setText(progressText)
    }

    /**
     * Installs a new adapter on each call. The pager then asks it for fresh fragments for both
     * positions.
     */
    override fun getDetails() {
        val fragmentManager = supportFragmentManager
        pagerAdapter = TabPagerAdapter(fragmentManager)
        val mViewPager = findViewById<ViewPager>(R.id.pager)!!
        mViewPager.adapter = pagerAdapter
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // recreate its pages.
        pagerAdapter!!.notifyDataSetChanged()
    }

    override fun showRank(progress: Int) {
        (findViewById<ProgressBar>(R.id.challenge_progress)!!).progress = progress
    }

    override fun showTitle(name: String) {
        (findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!).title = name
    }

    /**
     * Only stores the challenge. Nothing is redrawn here, so the presenter's other view calls
     * update the screen.
     */
    override fun showChallenge(challenge: Challenge) {
        this.challenge = challenge
    }

    override fun showTimeRemaining(timeRemaining: String) {
        (findViewById<TextView>(R.id.time_remaining)!!).visibility = View.VISIBLE
        (findViewById<TextView>(R.id.time_remaining)!!).text = timeRemaining
    }

    override fun showImage(thumb: String) {
        // The thumb value is combined with the fixed "userpic/o" path by Virtuagym.getImageUrl
        // before loading.
        val url = Virtuagym.getImageUrl("userpic/o", thumb)
        imageLoader.load(url).centerCrop().into(findViewById<ImageView>(R.id.cover_image)!!)
    }

    override fun getChallenge(): Challenge? {
        return challenge
    }

    /**
     * Each tap on the join button goes straight to the presenter, which decides what joining does.
     */
    private inner class JoinButtonListener : View.OnClickListener {
        override fun onClick(view: View) {
            challengeDetailPresenter.joinChallenge()
        }
    }

    /**
     * Provides exactly two pages. Position 0 depends on whether the challenge is joined, and
     * position 1 is always the ranking.
     */
    private inner class TabPagerAdapter(private val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        /**
         * Empty titles mean the tab labels come only from the text set in showProgressBar.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        /**
         * Position 0 gives the updates fragment for the challenge id when joined. Otherwise it
         * gives an info fragment filled with the challenge's description and summary. Position 1
         * gives a ranking fragment for challengeId.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> if (challenge!!.isJoined) {
                    challengeUpdatesFragment = ChallengeDetailFragment.Companion.newInstance(challengeId)
                    return challengeUpdatesFragment
                } else {
                    challengeInfoFragment = ChallengeInfoFragment()
                    challengeInfoFragment.setDescription(challenge!!.description)
                    challengeInfoFragment.setSummary(challenge!!.summary)
                    return challengeInfoFragment
                }
                1 -> {
                    challengeRankingFragment = ChallengeRankingFragment()
                    challengeRankingFragment.setChallengeId(challengeId)
                    return challengeRankingFragment
                }
            }
            // Positions other than 0 and 1 get the same fragment as position 0. With getCount at
            // 2, the pager asks only for 0 and 1.
            if (challenge!!.isJoined) {
                challengeUpdatesFragment = ChallengeDetailFragment.Companion.newInstance(challengeId)
                return challengeUpdatesFragment
            } else {
                challengeInfoFragment = ChallengeInfoFragment()
                challengeInfoFragment.setDescription(challenge!!.description)
                challengeInfoFragment.setSummary(challenge!!.summary)
                return challengeInfoFragment
            }
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * POSITION_NONE tells the pager that no existing page keeps its place, so
         * notifyDataSetChanged rebuilds every page.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Returning null here, and ignoring the state in restoreState, means no saved fragment
         * state is carried into a new adapter.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        override fun restoreState(parcelable: Parcelable?, classLoader: ClassLoader?) {

        }
    }

    /**
     * Builds matching "show" and "hide" animator sets. Each set plays its toolbar, text, tab
     * indicator and progress color animators together.
     */
    private fun startAnimations(view: View) {
        val showToolbarColor = createToolbarColorAnimator(true)
        val showTextColor = createTextColorAnimator(true)
        val showTabBarColor = createTabIndicatorAnimator(true)
        val showProgressColor = createProgressColorAnimator(true)
        val showAnimatorSet = AnimatorSet()
        showAnimatorSet.playTogether(showToolbarColor, showTextColor, showTabBarColor, showProgressColor)

        val hideToolbarColor = createToolbarColorAnimator(false)
        val hideTextColor = createTextColorAnimator(false)
        val hideTabBarColor = createTabIndicatorAnimator(false)
        val hideProgressColor = createProgressColorAnimator(false)
        val hideAnimatorSet = AnimatorSet()
        hideAnimatorSet.playTogether(hideToolbarColor, hideTextColor, hideTabBarColor, hideProgressColor)

        // The threshold is minus half the app bar height, rounded. For example, a 400 px app bar
        // gives -200. It is passed with the 600 ms duration, a linear interpolator and both sets.
        offsetAnimator = ToolbarOffsetAnimator(-Math.round(view.measuredHeight * 0.5).toInt(),
                ChallengeDetailActivity.animationDuration, LinearInterpolator(), showAnimatorSet, hideAnimatorSet)
    }

    /**
     * Moves progress_background and the TabLayout background between the fixed literal color and
     * the primary color. When showToolbar is true it runs literal to primary, otherwise primary to
     * literal.
     */
    private fun createToolbarColorAnimator(showToolbar: Boolean): ValueAnimator {
        val toolbarStartColor = if (showToolbar) Color.parseColor("#FFFFFFFF") else Virtuagym.getPrimaryColor(this)
        val toolbarEndColor = if (showToolbar) Virtuagym.getPrimaryColor(this) else Color.parseColor("#FFFFFFFF")
        val toolbarStartHsl = FloatArray(3)
        val toolbarEndHsl = FloatArray(3)
        Color.colorToHSV(toolbarStartColor, toolbarStartHsl)
        Color.colorToHSV(toolbarEndColor, toolbarEndHsl)

        // The animator itself only runs a fraction from 0 to 1. The colors come from the
        // ColorTransitionListener's interpolatedColor.
        val createToolbarColorAnimation = ValueAnimator.ofFloat(0f, 1f)

        // The third argument is the inverse of showToolbar, while the tab indicator and progress
        // listeners pass their flag as is.
        createToolbarColorAnimation.addUpdateListener(object : ColorTransitionListener(toolbarStartColor, toolbarEndColor, !showToolbar) {

            // Reads the current color from progress_background. A background that is not a
            // ColorDrawable counts as 0 before conversion to HSL.
            override fun currentHsl(): FloatArray {
                val currentHsl = FloatArray(3)
                ColorUtils.colorToHSL(
                        (findViewById<RelativeLayout>(R.id.progress_background)!!).background.let {
                            if (it is ColorDrawable) it.color else 0
                        }, currentHsl)
                return currentHsl
            }

            // Calls the superclass first, then applies the same interpolatedColor to both views,
            // so they change in step.
            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                (findViewById<RelativeLayout>(R.id.progress_background)!!).setBackgroundColor(interpolatedColor())
                (findViewById<TabLayout>(R.id.tablayout)!!).setBackgroundColor(interpolatedColor())
            }
        })

        return createToolbarColorAnimation
    }

    /**
     * Moves the progress texts and the tab labels between fg_text_primary and the fixed literal
     * color, going toward the literal color when showText is true.
     */
    private fun createTextColorAnimator(showText: Boolean): ValueAnimator {
        val textStartColor = if (showText) resources.getColor(R.color.fg_text_primary) else Color.parseColor(
                "#FFFFFFFF")
        val textEndColor = if (showText) Color.parseColor("#FFFFFFFF") else resources.getColor(
                R.color.fg_text_primary)
        val textStartHsl = FloatArray(3)
        val textEndHsl = FloatArray(3)
        Color.colorToHSV(textStartColor, textStartHsl)
        Color.colorToHSV(textEndColor, textEndHsl)

        val createTextColorAnimation = ValueAnimator.ofFloat(0f, 1f)

        createTextColorAnimation.addUpdateListener(object : ColorTransitionListener(textStartColor, textEndColor, !showText) {

            // The current color is taken from challenge_progress_text alone. The percent text and
            // the tab labels are set to match it on each frame.
            override fun currentHsl(): FloatArray {
                val currentHsl = FloatArray(3)
                ColorUtils.colorToHSL(
                        (findViewById<TextView>(R.id.challenge_progress_text)!!).currentTextColor, currentHsl)
                return currentHsl
            }

            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                (findViewById<TextView>(R.id.challenge_progress_text)!!).setTextColor(interpolatedColor())
                (findViewById<TextView>(R.id.challenge_progress_perc)!!).setTextColor(interpolatedColor())
                (findViewById<TabLayout>(R.id.tablayout)!!).setTabTextColors(interpolatedColor(), interpolatedColor())
            }
        })

        return createTextColorAnimation
    }

    /**
     * Runs opposite to the toolbar animator. When show is true the tab indicator goes from primary
     * to the literal color, otherwise back to primary.
     */
    private fun createTabIndicatorAnimator(show: Boolean): ValueAnimator {
        val progressStartColor = if (show) Virtuagym.getPrimaryColor(this) else Color.parseColor("#FFFFFFFF")
        val progressEndColor = if (show) Color.parseColor("#FFFFFFFF") else Virtuagym.getPrimaryColor(this)
        val progressStartHsl = FloatArray(3)
        val progressEndHsl = FloatArray(3)
        Color.colorToHSV(progressStartColor, progressStartHsl)
        Color.colorToHSV(progressEndColor, progressEndHsl)

        val positiveButtonAnimator = ValueAnimator.ofFloat(0f, 1f)

        positiveButtonAnimator.addUpdateListener(object : ColorTransitionListener(progressStartColor, progressEndColor, show) {

            // Reads progress_background rather than the indicator, since the indicator color is
            // only written and never read here.
            override fun currentHsl(): FloatArray {
                val currentHsl = FloatArray(3)
                ColorUtils.colorToHSL(
                        (findViewById<RelativeLayout>(R.id.progress_background)!!).background.let {
                            if (it is ColorDrawable) it.color else 0
                        }, currentHsl)
                return currentHsl
            }

            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                (findViewById<TabLayout>(R.id.tablayout)!!).setSelectedTabIndicatorColor(interpolatedColor())
            }
        })

        return positiveButtonAnimator
    }

    /**
     * Moves the progress bar tint between the accent color and the fixed literal color, going
     * toward the literal color when show is true.
     */
    private fun createProgressColorAnimator(show: Boolean): ValueAnimator {
        val progressStartColor = if (show) Virtuagym.getAccentColor(this) else Color.parseColor("#FFFFFFFF")
        val progressEndColor = if (show) Color.parseColor("#FFFFFFFF") else Virtuagym.getAccentColor(this)
        val progressStartHsl = FloatArray(3)
        val progressEndHsl = FloatArray(3)
        Color.colorToHSV(progressStartColor, progressStartHsl)
        Color.colorToHSV(progressEndColor, progressEndHsl)

        val positiveButtonAnimator = ValueAnimator.ofFloat(0f)

        positiveButtonAnimator.addUpdateListener(object : ColorTransitionListener(progressStartColor, progressEndColor, show) {

            // The current color is read from the progress drawable. Any drawable that is not a
            // ColorDrawable counts as 0.
            override fun currentHsl(): FloatArray {
                val currentHsl = FloatArray(3)
                ColorUtils.colorToHSL(
                        (findViewById<ProgressBar>(R.id.challenge_progress)!!).progressDrawable.let {
                            if (it is ColorDrawable) it.color else 0
                        }, currentHsl)
                return currentHsl
            }

            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                // Re-tints the progress drawable on each frame through the same helper that
                // onCreate uses.
                applyProgressColorFilter(interpolatedColor())
            }
        })

        return positiveButtonAnimator
    }

    /**
     * SRC_IN keeps the drawable's shape and replaces its visible pixels with the given color.
     */
    private fun applyProgressColorFilter(color: Int) {
        (findViewById<ProgressBar>(R.id.challenge_progress)!!).progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    companion object {
        /**
         * Animation length in milliseconds, passed to ToolbarOffsetAnimator.
         */
        private val animationDuration = 600
        private val EXTRA_CHALLENGE_ID = "challenge_id"

        @JvmStatic fun getExtraChallengeId(): String {
            return EXTRA_CHALLENGE_ID
        }
    }
}
