/*
 * Drives a challenge detail screen. loadChallenge fetches the challenge for the view's id, the
 * current user and the club. showChallenge then pushes title, image, rank, progress, finished and
 * joined state and a countdown to the view, and posts a screen-access analytics event. Joining or
 * leaving sends an update and then reloads through loadChallenge. Every subscription goes into one
 * CompositeSubscription, and view must be assigned before any method runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter

import velrato.android.common.structure.util.ObservableUtils
import velrato.android.common.structure.data.analytics.type.ScreenType
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent
import velrato.android.common.structure.data.analytics.event.TagManagerBus
import velrato.android.common.structure.data.api.error.HttpError
import velrato.android.common.structure.domain.UserDetails
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.request.ChallengeDetailRequester
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ChallengeDetailPresenter @Inject constructor() {
    /**
     * Must be set by the screen before the first call, or any access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ChallengeDetailView
    @Inject lateinit var interactor: ChallengeDetailRequester
    @Inject lateinit var tagManagerBus: TagManagerBus
    /**
     * Collects the load, join/leave and countdown subscriptions started by this presenter.
     */
    val subscriptions = CompositeSubscription()

    fun loadChallenge() {
        view.showLoading()
        val challengeId = view.getChallengeId()
        val clubId = interactor.userDetails.getClubId()

        // The club id is converted to Long for the request. On success loading is hidden before
        // rendering; failures go to ChallengeLoadErrorHandler.
        ObservableUtils.applySchedulers(interactor.challengeRequester.getChallenge(challengeId, UserDetails.getCurrentUserId(), clubId.toLong())).subscribe(
            { challenge ->
                run {
                    view.hideLoading()
                    showChallenge(challenge)
                    Unit
                }
            }, ChallengeLoadErrorHandler(this)).let { subscriptions.add(it) }
    }

    /**
     * Both joinChallenge and leaveChallenge only pass their flag to updateJoined.
     */
    fun joinChallenge() = updateJoined(true)

    fun leaveChallenge() = updateJoined(false)

    /** Joins or leaves the challenge on the backend, then loads it again to show the new state. */
    private fun updateJoined(join: Boolean) {
        view.showLoading()
        // The update's result is ignored. Success triggers a full reload, which shows loading
        // again and renders fresh data.
        subscriptions.add(interactor.fetchChallenge(view.getChallengeId(), join)
                .subscribe({ loadChallenge() }, ChallengeUpdateErrorHandler(this)))
    }

    fun showChallenge(challenge: Challenge) {
        view.showChallenge(challenge)
        view.showTitle(challenge.title)
        view.showImage(challenge.name)
        tagManagerBus.post(AccessScreenEvent(ScreenType.CHALLENGE_DETAIL, challenge.name))
        view.showRank(challenge.rank())
        view.getDetails()
        // With the separator not forced, whole values print without a point, for example 50.0 as
        // "50".
        val df = DecimalFormat()
        df.isDecimalSeparatorAlwaysShown = false
        val progressText: String
        // A target of 0.0 means no target, so only the progress value is shown and the percentage
        // is empty. Otherwise progress 12.5, target 50 and unit "km" give "12.5 / 50 km".
        if (challenge.target == 0.0)
            progressText = df.format(challenge.progressValue)
        else {
            progressText = df.format(challenge.progressValue) + " / " + df.format(challenge.target) + " " + challenge.unit
        }
        view.showProgressText(progressText)
        // The text is rank() followed by a percent sign.
        view.showPercentage(if (challenge.target != 0.0) challenge.rank().toString() + "%" else "")
        view.showProgressBar()
        if (challenge.isFinished) {
            view.showFinished()
            view.getJoinedState()
        } else {
            view.hideFinishedButtons()
            // Only for an unfinished challenge with joinedState 0 is the add button hidden.
            if (challenge.joinedState == 0) {
                view.hideAddButton()
            }
        }
        // Runs only while time remains. The first tick comes after one second on the io scheduler
        // and is delivered on the main thread; errors are ignored through EmptyAction.
        if (challenge.remainingSeconds > 0) {
            // Refresh the remaining time once per second
            subscriptions.add(Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The captured challenge is asked again on each tick, so the shown text
                        // follows its timeRemaining().
                        view.showTimeRemaining(challenge.timeRemaining())
                    }, EmptyAction))
        }
        view.invalidateOptionsMenu()
    }

    /**
     * Contract the screen implements; the presenter only calls these methods and never reads a
     * return value except from getChallengeId.
     */
    interface ChallengeDetailView {

        fun getChallenge(): Challenge?

        fun getChallengeId(): Int

        fun showLoading()

        fun hideLoading()

        fun showTitle(title: String)

        fun showImage(name: String)

        fun showChallenge(challenge: Challenge)

        fun showProgressBar()

        fun showProgressText(progressText: String)

        fun showPercentage(percentage: String)

        fun showFinished()

        fun showTimeRemaining(remainingSeconds: String)

        fun getDetails()

        fun hideAddButton()

        fun hideFinishedButtons()

        fun showError(message: String)

        fun getJoinedState()

        fun showRank(rank: Int)

        fun invalidateOptionsMenu()

    }

    /**
     * Error callback that drops any throwable, used for the countdown.
     */
    private object EmptyAction : Action1<Throwable?> {
        override fun call(o: Throwable?) {}
    }

    private class ChallengeUpdateErrorHandler(private val presenter: ChallengeDetailPresenter) : Action1<Throwable> {

        override fun call(throwable: Throwable?) {
            // A refused call gives the backend's message, a failed one (no network) its own
            val message = (throwable as? HttpError)?.statusMessage ?: throwable?.message ?: ""
            presenter.view.hideLoading()
            presenter.view.showError(message)
        }
    }

    /**
     * Handles failures of loadChallenge the same way the update handler handles join and leave
     * failures.
     */
    private class ChallengeLoadErrorHandler(private val presenter: ChallengeDetailPresenter) : Action1<Throwable> {

        override fun call(throwable: Throwable?) {
            // A refused call gives the backend's message, a failed one (no network) its own
            val message = (throwable as? HttpError)?.statusMessage ?: throwable?.message ?: ""
            presenter.view.hideLoading()
            presenter.view.showError(message)
        }
    }
}
