/*
 * Runs the coach sign-in screen. It injects its collaborators, wires button listeners and input
 * filters, fills the background carousel, saves the inflated layout into constraintSet, and then
 * attaches itself to the presenter. The login and register buttons go through the companion's
 * showLoginState and showRegisterState. These restyle the layout and move state from INITIAL to
 * LOGIN or REGISTER. A second tap in the same state submits instead of animating again. Cancel and
 * back call returnToInitialState, which reapplies the saved layout. Sync subscriptions exist only
 * between onResume and onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.support.transition.AutoTransition
import android.support.transition.TransitionManager
import android.support.transition.TransitionSet
import android.support.v4.app.FragmentActivity
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

import velrato.android.common.structure.domain.UserDetails
import velrato.android.common.structure.domain.color.AccentColor
import velrato.android.common.structure.extensions.fadeIn
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.extensions.showKeyboard
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.keyboard.KeyboardHelper
import velrato.android.common.structure.presentation.widget.edittext.CharTypeFilter
import velrato.android.common.structure.presentation.widget.edittext.FilterType
import velrato.android.common.structure.presentation.widget.fragment.carousel.CarouselFragment
import velrato.android.common.structure.presentation.widget.text.LinkTextBuilder
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.virtuagym.Config
import velrato.android.virtuagym.injection.Injector
import velrato.android.virtuagym.pro.coachcarleigh.R
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter.AccessSyncCallback
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter.CoachingAccessView
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter.SessionErrorAction
import kotlinx.android.synthetic.main.activity_coaching_access.*
// The fields under other names: the view's getEmail and getPassword take the names email and password
import kotlinx.android.synthetic.main.activity_coaching_access.email as emailInput
import kotlinx.android.synthetic.main.activity_coaching_access.password as passwordInput

class CoachingAccessActivity : BaseActivity(), CoachingAccessView {

    @Inject lateinit var navigator: ActivityNavigator
    @Inject lateinit var presenter: CoachingAccessPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var softKeyboardController: KeyboardHelper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Null until the first showLoading call, so hideLoading does nothing before then. Each
     * showLoading call replaces the reference with a new dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Snapshot of the layout as first inflated, taken in onCreate and reapplied by
     * returnToInitialState. The login and register transitions build their own ConstraintSet so
     * this snapshot stays unchanged.
     */
    private val constraintSet: ConstraintSet = ConstraintSet()
    /**
     * INITIAL shows the carousel. LOGIN and REGISTER show the input form, and a repeated tap on
     * the matching button submits instead of re-animating.
     */
    private var state = AccessState.INITIAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_access)
        // Must run after setContentView and before any @Inject field is read below, because
        // reading a lateinit field earlier throws UninitializedPropertyAccessException.
        Injector.getActivityComponent(this).inject(this)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        login_button.setOnClickListener(LoginClickListener(this))
        register_button.setOnClickListener(RegisterClickListener(this))
        cancel_button.setOnClickListener(CancelClickListener(this))
        dev_settings_button.setOnClickListener(DevSettingsClickListener(this))
        forgot_password_button.setOnClickListener(ForgotPasswordClickListener(this))

        // The email field keeps only characters that CharTypeFilter passes for FilterType.EMAIL,
        // and the password field is capped at 50 characters.
        emailInput.filters = arrayOf<InputFilter>(CharTypeFilter(FilterType.EMAIL))
        passwordInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))

        // The cast throws if the layout has no CarouselFragment under this id.
        val carousel: CarouselFragment = supportFragmentManager.findFragmentById(R.id.carousel_fragment) as CarouselFragment
        carousel.setImages(listOf(
                getResources().getDrawable(R.drawable.coach_frontpage_bg1),
                getResources().getDrawable(R.drawable.coach_frontpage_bg2),
                getResources().getDrawable(R.drawable.coach_frontpage_bg3),
                getResources().getDrawable(R.drawable.coach_frontpage_bg4)
        ))
        carousel.titles = getResources().getStringArray(R.array.coach_frontpage_titles).toList()
        carousel.subtitles = getResources().getStringArray(R.array.coach_frontpage_subtitles).toList()
        // The keyboard's done action on the password field submits login straight through the
        // presenter, even while state is still INITIAL.
        passwordInput.setOnActionDoneListener(DoneActionListener(this))

        // LinkTextBuilder receives a no-op action and AgreementClickAction as the two link
        // actions. LinkMovementMethod, set below, is what makes the link spans respond to taps.
        agreement_of_use.setText(LinkTextBuilder.buildClickableText(this, EmptyAction, AgreementClickAction(this)))
        agreement_of_use.highlightColor = Color.parseColor("#11000000")
        agreement_of_use.movementMethod = LinkMovementMethod.getInstance()

        // Cloned here, after inflation and before any state change, so the snapshot holds the
        // INITIAL layout that returnToInitialState restores.
        constraintSet.clone(constraint_layout);
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are added on each resume and cleared on each pause. Sync callbacks
        // therefore fire only while the screen is in the foreground, and repeated resumes do not
        // stack duplicates.
        presenter.subscriptions.add(presenter.syncBus.subscribeSyncListener(AccessSyncCallback(presenter)))
        presenter.subscriptions.add(presenter.syncBus.subscribeSyncAction(SessionErrorAction(presenter)))
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
        // Disconnects only when isSmartLockAvailable holds, the same check that guards
        // onActivityResult.
        if (presenter.view.isSmartLockAvailable()) presenter.googleSmartLockPresenter.disconnect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results without data carry nothing for Smart Lock
        if (intent != null && presenter.view.isSmartLockAvailable()) presenter.googleSmartLockPresenter.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // Back first collapses an open login or register form, and leaves the screen only from
        // INITIAL.
        if (state != AccessState.INITIAL) {
            returnToInitialState()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only stops auto-scroll; returnToInitialState turns it back on.
     */
    private fun resetCarousel() {
        val carousel = supportFragmentManager.findFragmentById(R.id.carousel_fragment) as CarouselFragment
        carousel.stopAutoScroll()
    }

    /**
     * Restores the INITIAL screen. It re-enables carousel paging and auto-scroll, hides the
     * keyboard, animates the layout back to the saved snapshot and fades the blur to transparent
     * over 200 ms. The double-bang throws if the carousel has no view or pager yet.
     */
    private fun returnToInitialState() {
        val carousel: CarouselFragment = supportFragmentManager.findFragmentById(R.id.carousel_fragment) as CarouselFragment
        carousel.autoScrollEnabled = true
        carousel.view!!.findViewById<DisableableViewPager>(R.id.pager)!!.setPagingEnabled(true)
        carousel.startAutoScroll()

        softKeyboardController.hideKeyboard(emailInput.windowToken)
        // beginDelayedTransition must come before applyTo, or the constraint change jumps instead
        // of animating.
        TransitionManager.beginDelayedTransition(constraint_layout, createAutoTransition())
        constraintSet.applyTo(constraint_layout)
        // Only alpha drops to 0 and the visibility is left as is. showLoginState and
        // showRegisterState call show and fadeIn again the next time.
        blur.animate().alpha(0f).setDuration(200)

        state = AccessState.INITIAL
    }

    /**
     * Only hides the dev settings button; no field errors are touched here.
     */
    override fun clearErrors() {
        dev_settings_button.visibility = View.GONE
    }

    /**
     * Read from the launching intent's "extra_logged_message" extra, and null when the extra is
     * absent.
     */
    override fun getStoredEmail(): String? {
        return intent.getStringExtra("extra_logged_message")
    }

    /**
     * Each call builds and shows a new message dialog.
     */
    override fun showError(title: String, message: String) {
        dialogFactory.createMessageDialog(title, message).show()
    }

    override fun getEmail(): String {
        return emailInput.text.toString()
    }

    override fun getPassword(): String {
        return passwordInput.getText().toString()
    }

    /**
     * Not cancelable, so the user cannot dismiss it; it closes only through hideLoading.
     */
    override fun showLoading(loadingMessage: String, accentColor: AccentColor) {
        loadingDialog = LoadingDialog(this, loadingMessage);
        loadingDialog?.setAccentColor(accentColor.getColor());
        loadingDialog?.setCancelable(false);
        loadingDialog?.show();
    }

    override fun hideLoading() {
        loadingDialog?.dismiss();
    }

    override fun getActivity(): FragmentActivity {
        return this
    }

    override fun goToCoachDashboard() {
        navigator.openHome()
        // Finishing after opening home keeps back from returning to this screen.
        finish()
    }

    /**
     * All four checks must hold. The intent extra defaults to true when missing. For example, an
     * intent without the extra, a logged-out user, USE_ESPRESSO false and Play services returning
     * SUCCESS give true. Any logged-in user gives false.
     */
    override fun isSmartLockAvailable() : Boolean {
        return intent.getBooleanExtra("extra_use_google_smart_lock", true) &&
                !Config.USE_ESPRESSO && !userDetails.isLoggedIn() && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    enum class AccessState {
        INITIAL,
        REGISTER,
        LOGIN
    }

    override fun clearSession() {
        // Opens the coach login screen with whatever is currently typed in the email and password
        // fields. showRegisterState reaches this on a second register tap.
        navigator.openCoachLogin(getEmail(), getPassword())
    }

    override fun showSignUp() {
        // Opens terms and conditions; AgreementClickAction reaches it through presenter.view.
        navigator.openTermsAndConditions()
    }

    override fun showLogin() {
        // Opens password reset; ForgotPasswordClickListener reaches it through presenter.view.
        navigator.openPasswordReset()
    }

    override fun finishScreen() {
        // Opens dev settings; DevSettingsClickListener reaches it through presenter.view.
        navigator.openDevSettings()
    }

    companion object {
        /**
         * Uses the same rule as onBackPressed, so cancel in INITIAL does nothing.
         */
        fun resetIfNotInitial(activity: CoachingAccessActivity) {
            if (activity.state != AccessState.INITIAL) {
                activity.returnToInitialState()
            }
        }

        /**
         * From INITIAL this stacks the inputs above the login button, hides register and shows
         * cancel and forgot-password. From LOGIN it calls presenter.onLoginClicked and leaves the
         * layout alone. In REGISTER the login button was set INVISIBLE, so taps do not normally
         * arrive from that state.
         */
        fun showLoginState(activity: CoachingAccessActivity) {
            if (activity.state == AccessState.LOGIN) {
                activity.presenter.onLoginClicked()
                return
            }
            activity.resetCarousel()

            // A fresh set cloned from the current layout, so the INITIAL snapshot in the field
            // stays untouched.
            val constraintSet = ConstraintSet()
            constraintSet.clone(activity.constraint_layout);

            // Chain from top to bottom: input_fields, then login_button, then guideline.
            constraintSet.connect(R.id.input_fields, ConstraintSet.BOTTOM, R.id.login_button, ConstraintSet.TOP, 0)
            constraintSet.connect(R.id.login_button, ConstraintSet.BOTTOM, R.id.guideline, ConstraintSet.TOP, 0)
            constraintSet.setVisibility(R.id.register_button, ConstraintSet.INVISIBLE)

            constraintSet.setVisibility(R.id.cancel_button, ConstraintSet.VISIBLE)
            constraintSet.setVisibility(R.id.input_fields, ConstraintSet.VISIBLE)
            constraintSet.setVisibility(R.id.forgot_password_button, ConstraintSet.VISIBLE)

            TransitionManager.beginDelayedTransition(activity.constraint_layout, createAutoTransition())
            constraintSet.applyTo(activity.constraint_layout)

            // Set only after the layout is applied, so the next tap on login submits.
            activity.state = AccessState.LOGIN
            activity.blur.show()
            activity.blur.fadeIn()
            // Puts focus on the email field and raises the keyboard for typing.
            activity.emailInput.showKeyboard(activity)
        }

        /**
         * Mirrors showLoginState for registration. From INITIAL it places the register button
         * under the password field and hides login. From REGISTER it calls clearSession on the
         * presenter's view instead.
         */
        fun showRegisterState(activity: CoachingAccessActivity) {
            if (activity.state == AccessState.REGISTER) {
                activity.presenter.view.clearSession()
                return
            }

            activity.resetCarousel()

            val constraintSet = ConstraintSet()
            constraintSet.clone(activity.constraint_layout);

            constraintSet.connect(R.id.input_fields, ConstraintSet.BOTTOM, R.id.register_button, ConstraintSet.TOP, 0)
            // The register button is pinned between the password field above and the guideline
            // below, and input_fields ends at its top.
            constraintSet.connect(R.id.register_button, ConstraintSet.TOP, R.id.password, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(R.id.register_button, ConstraintSet.BOTTOM, R.id.guideline, ConstraintSet.TOP, 0)
            constraintSet.setVisibility(R.id.login_button, ConstraintSet.INVISIBLE)

            constraintSet.setVisibility(R.id.cancel_button, ConstraintSet.VISIBLE)
            constraintSet.setVisibility(R.id.input_fields, ConstraintSet.VISIBLE)
            // The agreement text is shown here only, and applying the snapshot restores its
            // inflated visibility.
            constraintSet.setVisibility(R.id.agreement_of_use, ConstraintSet.VISIBLE)

            TransitionManager.beginDelayedTransition(activity.constraint_layout, createAutoTransition())
            constraintSet.applyTo(activity.constraint_layout)

            activity.state = AccessState.REGISTER
            activity.blur.show()
            activity.blur.fadeIn()
            activity.emailInput.showKeyboard(activity)
        }

        /**
         * All the changes run together over 200 ms, the same duration as the blur fade in
         * returnToInitialState.
         */
        private fun createAutoTransition(): AutoTransition {
            val auto = AutoTransition()
            auto.setOrdering(TransitionSet.ORDERING_TOGETHER)
            auto.setDuration(200)
            return auto
        }
    }
}
