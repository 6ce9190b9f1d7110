/*
 * Login and registration screen that shows an email/password form and a Facebook button and hands
 * every decision to AccessPresenter, while providing the AccessView methods the presenter calls
 * back. onCreate inflates the layout, binds the views, builds the injection component, styles the
 * fields and attaches listeners, and only then calls presenter.onCreate. The component takes the
 * bound logo container and form, so binding must come first. Lifecycle events, back presses and
 * activity results go to the presenter, and results also go to Facebook's CallbackManager. Intent
 * extras decide whether Smart Lock is tried and can carry a message the presenter reads through
 * getLoggedMessage.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.facebook.CallbackManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.keyboard.KeyboardHelper;
import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.common.structure.presentation.widget.password.PasswordView;
import velrato.android.common.structure.presentation.widget.text.LinkTextBuilder;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.ProgressDialog;
import velrato.android.common.ui.dialog.base.SingleButtonDialog;
import velrato.android.common.ui.dialog.base.TwoButtonDialog;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.injection.component.DaggerAccessComponent;
import velrato.android.virtuagym.injection.module.AccessModule;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.AccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.register.WebPageRegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AccessActivity extends BaseActivity implements AccessForm.Listener, AccessView {

    /**
     * Boolean extra read by useGoogleSmartLock; when the extra is absent it counts as true.
     */
    private static final String EXTRA_USE_GOOGLE_SMART_LOCK = "extra_use_google_smart_lock";
    /**
     * Optional string extra returned by getLoggedMessage; the result is null when the activity was
     * started without it.
     */
    private static final String EXTRA_LOGGED_MESSAGE = "extra_logged_message";
    /**
     * Tags the onboarding launch so onActivityResult can keep that result away from the presenter
     * and the Facebook callback handling.
     */
    private static final int REQUEST_CODE_ONBOARDING = 162;

    @Inject
    public AccessPresenter presenter;

    @Inject
    public ActivityNavigator navigator;

    @Inject
    public KeyboardHelper keyboardHelper;

    @Inject
    public UserDetails userPreferences;

    @Inject
    public ImageLoader imageLoader;

    /**
     * Receives the forwarded activity results so a Facebook login started from this screen can
     * finish its flow.
     */
    @Inject
    public CallbackManager callbackManager;

    @BindView(R.id.screen_root)
    RelativeLayout mRoot;
    @BindView(R.id.app_logo_container)
    ViewGroup mAppLogoContainer;
    @BindView(R.id.app_logo)
    ImageView mAppLogo;
    @BindView(R.id.email_access_form)
    AccessForm mForm;
    @BindView(R.id.facebook_access_button)
    AppCompatButton mFacebookButton;
    @BindView(R.id.text_separator)
    TextView mTextSeparator;
    @BindView(R.id.email)
    AppCompatEditText mEmail;
    @BindView(R.id.password)
    PasswordView mPassword;
    @BindView(R.id.login_button)
    AppCompatButton mLoginButton;
    @BindView(R.id.register_button)
    AppCompatButton mRegisterButton;
    @BindView(R.id.dev_settings_button)
    AppCompatButton mDevSettingsButton;
    @BindView(R.id.agreement_of_use)
    TextView mAgreementOfUse;

    /**
     * Holds the progress dialog currently shown, so dismissProgressDialog can close it; null when
     * none is tracked.
     */
    private ProgressDialog progressDialog;

    /**
     * Intent with no extras, so Smart Lock counts as enabled and getLoggedMessage returns null.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AccessActivity.class);
    }

    public static Intent newIntent(Context context, boolean useGoogleSmatLock) {
        Intent intent = new Intent(context, AccessActivity.class);
        intent.putExtra(EXTRA_USE_GOOGLE_SMART_LOCK, useGoogleSmatLock);
        return intent;
    }

    /**
     * Also carries a message that the presenter can read through getLoggedMessage after launch.
     */
    public static Intent newIntentWithUsername(Context context, String loggedMessage, boolean useGoogleSmatLock) {
        Intent intent = new Intent(context, AccessActivity.class);
        intent.putExtra(EXTRA_LOGGED_MESSAGE, loggedMessage);
        intent.putExtra(EXTRA_USE_GOOGLE_SMART_LOCK, useGoogleSmatLock);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access);
        // Binding must come before the component build below, because AccessModule receives
        // mAppLogoContainer and mForm, which stay null until ButterKnife fills them.
        ButterKnife.bind(this);

        // Only after inject returns are presenter, navigator, keyboardHelper and the other
        // injected fields usable, so nothing earlier in this method may touch them.
        DaggerAccessComponent.builder()
                .applicationComponent(Injector.applicationComponent)
                .accessModule(new AccessModule(this, mAppLogoContainer, mForm))
                .build()
                .inject(this);

        // A white tint on the field and button backgrounds keeps them visible against the
        // accent-coloured root set in setupViews.
        mEmail.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        mPassword.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        mLoginButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        mRegisterButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));

        // Make room for the status bar above the content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the top padding the layout already declares rather
            // than replacing it.
            mRoot.setPadding(mRoot.getPaddingLeft(),
                    mRoot.getPaddingTop() + getStatusBarHeight(),
                    mRoot.getPaddingRight(),
                    mRoot.getPaddingBottom());
        }
        setupViews();

        mForm.setListener(this);
        // The keyboard's done action in the password field submits exactly as the login button
        // does.
        mPassword.setOnActionDoneListener(new PasswordView.OnActionDoneListener() {
            @Override
            public void onActionDone(EditText textView, int actionId, KeyEvent event) {
                presenter.login();
            }
        });
        // Builds the agreement text with two clickable spans. The first callback opens the privacy
        // statement and the second calls openMainScreen, which navigates to terms and conditions.
        // Both return null as their Unit value.
        SpannableString termsAndPrivacy = LinkTextBuilder.Companion.buildClickableText(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.view.openPrivacyStatement();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.view.openMainScreen();
                return null;
            }
        });
        mAgreementOfUse.setText(termsAndPrivacy);
        mAgreementOfUse.setHighlightColor(Color.parseColor("#11000000"));
        // LinkMovementMethod is what lets the clickable spans react to taps; without it the text
        // would be inert.
        mAgreementOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        // Called last so the presenter starts with a view that is fully bound, injected and wired.
        presenter.onCreate(this);
    }

    /** The screen takes the club's colour. */
    private void setupViews() {
        mRoot.setBackgroundColor(new AccentColor(this).getPrimaryColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true when it has consumed the press; only when it returns false
        // does the default back handling run.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Runs on every click and every focus change of either field, including loss of focus, so the
     * presenter handler can be called several times in a row.
     */
    @OnClick({R.id.email, R.id.password})
    @OnFocusChange({R.id.email, R.id.password})
    public void onEmailAccessInputFieldClicked() {
        presenter.onEmailAccessClicked();
    }

    @OnClick(R.id.login_button)
    public void onLoginButtonClicked() {
        presenter.login();
    }

    @OnClick(R.id.register_button)
    public void onRegisterButtonClicked() {
        presenter.onRegisterButtonClicked();
    }

    @OnClick(R.id.facebook_access_button)
    public void onFacebookAccessButtonClicked() {
        presenter.onFacebookAccessButtonClicked();
    }

    @OnClick(R.id.forgot_password_button)
    public void onForgotPasswordButton() {
        presenter.onForgetPasswordClicked();
    }

    @OnClick(R.id.dev_settings_button)
    public void onDevSettingsButton() {
        presenter.onDevSettingsButtonClicked();
    }

    @Override
    public void hideKeyboard() {
        // Passes the form's window token, which every view in the window shares, so this works
        // whichever field holds focus.
        keyboardHelper.hideKeyboard(mForm.getWindowToken());
    }

    @Override
    public void clearInputFocus() {
        mEmail.clearFocus();
        mPassword.clearFocus();
    }

    @Override
    public boolean isFacebookLoginEnabled() {
        // These feature switches are read from boolean resources on every call and are not cached
        // here.
        return getResources().getBoolean(R.bool.facebook_access_enabled);
    }

    @Override
    public boolean isEmailRegisterEnabled() {
        return getResources().getBoolean(R.bool.email_register_enabled);
    }

    @Override
    public boolean isWebPageRegisterEnabled() {
        return getResources().getBoolean(R.bool.web_page_register_enabled);
    }

    @Override
    public void showFacebookButton() {
        mFacebookButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFacebookButton() {
        mFacebookButton.setVisibility(View.GONE);
    }

    @Override
    public void showSeparator() {
        mTextSeparator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSeparator() {
        mTextSeparator.setVisibility(View.GONE);
    }

    @Override
    public void showRegisterButton() {
        mRegisterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRegisterButton() {
        mRegisterButton.setVisibility(View.GONE);
    }

    @Override
    public void openWebPageRegister() {
        // The URL comes from a format string filled with the default domain string, and the page
        // title comes from register_free_title.
        startActivity(WebPageRegisterActivity.newIntent(this,
                getString(R.string.web_page_register_url, getString(R.string.default_domain)),
                getString(R.string.register_free_title)));
    }

    @Override
    public void openForgotPassword() {
        navigator.openPasswordReset();
    }

    @Override
    public void openMainScreen() {
        // Navigates to the terms-and-conditions screen; the second link in the agreement text
        // reaches this method through the presenter's view.
        navigator.openTermsAndConditions();
    }

    @Override
    public void hideDevSettingsButton() {
        mDevSettingsButton.setVisibility(View.GONE);
    }

    @Override
    public void openDevSettings() {
        navigator.openDevSettings();
    }

    @Override
    public void openPrivacyStatement() {
        navigator.openPrivacyStatement();
    }

    @Override
    public void openOnboarding() {
        Intent intent = OnboardingActivity.newIntent(this);
        // On Lollipop and later the logo is passed as a shared element named club_branding, so
        // onboarding can animate it if it uses the same name; older versions start onboarding
        // without a transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent, REQUEST_CODE_ONBOARDING,
                    ActivityOptions
                            .makeSceneTransitionAnimation(this, mAppLogo, "club_branding")
                            .toBundle());
        } else {
            startActivityForResult(intent, REQUEST_CODE_ONBOARDING);
        }
    }

    @Override
    public boolean useGoogleSmartLock() {
        // All four conditions must hold: the intent extra (true when absent), the AppConfig
        // switch, the user's own preference, and Google Play Services returning SUCCESS. For
        // example, if services are missing or need updating, Smart Lock is not used.
        return getIntent().getBooleanExtra(EXTRA_USE_GOOGLE_SMART_LOCK, true)
                && !AppConfig.smartLockDisabled && !userPreferences.isSmartLockDisabled()
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onOnboardingComplete() {
        // Opens home and finishes this screen, so pressing back from home does not return to the
        // login form.
        navigator.openHome();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any onboarding result, whatever its result code, ends this screen through
        // onOnboardingComplete. The result never reaches super, the presenter or the callback
        // manager.
        if (requestCode == REQUEST_CODE_ONBOARDING) {
            onOnboardingComplete();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // All other results go first to the presenter and then to the Facebook callback manager.
        presenter.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getEmail() {
        // Returns the raw field text; no trimming or validation happens here.
        return mEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPassword.getText().toString();
    }

    @Override
    public void showMessageDialog(String title, String message) {
        // The single button only closes the dialog; the presenter gets no callback.
        SingleButtonDialog.Listener listener = new SingleButtonDialog.Listener() {
            @Override
            public void onButtonClicked(Dialog dialog) {
                dialog.dismiss();
            }
        };
        MessageDialog messageDialog = new MessageDialog(this, title, message);
        messageDialog.listener = listener;
        messageDialog.show();
    }

    @Override
    public void showProgressDialog(String title, AccentColor accentColor) {
        // The dialog cannot be cancelled, so back presses and outside taps leave it open and only
        // dismissProgressDialog closes it. A second call replaces the tracked reference.
        progressDialog = new ProgressDialog(this, title);
        progressDialog.accentColor = accentColor.getColor();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showEmailExistsDialog() {
        ConfirmationDialog emailExistsDialog = new ConfirmationDialog(this,
                R.string.signup_already_email_exists_title, R.string.signup_already_email_exists);
        // Positive tells the presenter the user accepted and then dismisses; negative reports the
        // cancellation and uses cancel(), which also fires any cancel listener.
        emailExistsDialog.setListener(new TwoButtonDialog.Listener() {
            @Override
            public void onPositiveClicked(Dialog dialog) {
                presenter.onEmailAlreadyTakenSubmitted();
                dialog.dismiss();
            }

            @Override
            public void onNegativeClicked(Dialog dialog) {
                presenter.onCancelSubmitEmailClicked();
                dialog.cancel();
            }
        });
        emailExistsDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check and reset make repeated calls harmless.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public String getLoggedMessage() {
        return getIntent().getStringExtra(EXTRA_LOGGED_MESSAGE);
    }

    @Override
    public void showEmailKeyboard() {
        // Posted to the field's message queue so that focus and the soft keyboard request run
        // after pending layout work, once the field can take focus.
        mEmail.post(new Runnable() {
            @Override
            public void run() {
                mEmail.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEmail, 0);
            }
        });
    }

    @Override
    public FragmentActivity getActivity() {
        // Lets the presenter use this screen as a FragmentActivity.
        return this;
    }
}
