/*
 * Runs the access screen. Email form, Smart Lock and Facebook each lead to an access request
 * through EmailAccessRequester. A granted response sets awaitingSync and asks SyncCommander for a
 * sync, and the sync listeners registered in onResume then finish the sign-in or report the error.
 * One CompositeSubscription holds both those listeners and the access requests. onCreate must run
 * first, since every other method goes through view.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.DataStore;
import velrato.android.common.structure.data.analytics.event.AccessGrantedEvent;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.LoginEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.analytics.type.AccessEventType;
import velrato.android.common.structure.data.analytics.type.LoginMethod;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.access.email.EmailAccessRequester;
import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.smartlock.google.callback.GoogleSmartLockCallback;
import velrato.android.common.structure.presentation.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.base.request.BaseAuthRequest;
import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessView;

/**
 * The member sign-in screen's logic: email sign-in, sign-up (the app's own or the web page), Facebook sign-in and
 * Smart Lock; a granted access is followed by a sync, then onboarding (the first time) or home.
 */
public class AccessPresenter implements GoogleSmartLockCallback, FacebookCallback<LoginResult> {
    /**
     * Preference flag written on the first signed-in finish; while it is false, onSignedIn opens
     * onboarding instead of going on.
     */
    private static final String ONBOARDING_DONE = "onboarding.done";

    /**
     * Field-injected; the constructor does nothing, so these stay null until the injector has
     * filled them, which must happen before onCreate.
     */
    @Inject public EmailAccessRequester accessRequester;
    @Inject public SyncCommander syncCommander;
    @Inject public NetworkDetector networkDetector;
    @Inject public ResourceRetriever resourceRetriever;
    @Inject public AccentColor accentColor;
    @Inject public UserDetails userDetails;
    @Inject public TagManagerBus tagManagerBus;
    @Inject public GoogleSmartLockPresenter googleSmartLockPresenter;
    @Inject public CallbackManager callbackManager;

    public AccessView view;
    /**
     * Holds the sync listeners from onResume and every access request from request, so onPause
     * drops both, and a response arriving after onPause is not handled.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /** A granted access waits for its sync; other screens' syncs are not this screen's business. */
    private boolean awaitingSync;
    /**
     * True from onEmailAccessClicked until onBackPressed consumes it; it decides whether back
     * closes the form or goes to the caller.
     */
    private boolean emailFormOpen;
    /**
     * Read from the view once in onCreate; it gates onActivityResult forwarding and credential
     * saving, and stays false when onCreate returned early for a logged-in user.
     */
    private boolean smartLock;

    @Inject
    public AccessPresenter() {
    }

    public void onCreate(AccessView accessView) {
        view = accessView;
        // An already logged-in user goes straight on, skipping the screen event and Smart Lock, so
        // smartLock stays false.
        if (userDetails.isLoggedIn()) {
            view.onOnboardingComplete();
            return;
        }
        showFacebookAccess();
        if (view.isEmailRegisterEnabled() || view.isWebPageRegisterEnabled()) {
            view.showRegisterButton();
        } else {
            view.hideRegisterButton();
        }
        String loggedMessage = view.getLoggedMessage();
        // isEmpty covers both null and an empty message, so only a real sign-out message opens the
        // dialog.
        if (!TextUtils.isEmpty(loggedMessage)) {
            view.showMessageDialog(getString(R.string.logged_out), loggedMessage);
        }
        tagManagerBus.post(new AccessScreenEvent(ScreenType.ACCESS));
        smartLock = view.useGoogleSmartLock();
        if (smartLock) {
            // attachView comes first so that the credential requestCredentials finds can reach
            // onCredentialRetrieved through this callback.
            googleSmartLockPresenter.attachView(this);
            googleSmartLockPresenter.requestCredentials();
        }
    }

    public void onResume() {
        // Registered anew on every resume and cleared on pause, so at most one pair of listeners
        // is active while the screen is visible.
        subscriptions.add(SubscriptionHelper.subscribe(new SyncListener() {
            @Override
            public void onSyncFinished() {
                // Syncs started elsewhere also end here; only one this screen asked for leads to
                // onSignedIn, and the flag is reset first so a second finish event does not
                // navigate twice.
                if (awaitingSync) {
                    awaitingSync = false;
                    onSignedIn();
                }
            }
        }));
        subscriptions.add(SubscriptionHelper.subscribeToSyncError(error -> {
            if (awaitingSync) {
                awaitingSync = false;
                // Closes the progress dialog opened when the access request was sent, which a
                // granted response left open for the sync.
                view.dismissProgressDialog();
                view.showMessageDialog(getString(R.string.signuplogin_login_error), error.getMessage());
            }
        }));
    }

    public void onPause() {
        subscriptions.clear();
    }

    /** Back first closes the opened email form; it returns whether it did. */
    public boolean onBackPressed() {
        // False lets the caller handle back as usual.
        if (!emailFormOpen) {
            return false;
        }
        view.clearInputFocus();
        view.hideKeyboard();
        emailFormOpen = false;
        // Restores the Facebook button and separator only if Facebook login is enabled, as
        // onCreate does.
        showFacebookAccess();
        return true;
    }

    /** The email form opens and takes the Facebook button's room; repeated calls change nothing. */
    public void onEmailAccessClicked() {
        emailFormOpen = true;
        view.hideFacebookButton();
        view.hideSeparator();
    }

    public void login() {
        signIn(view.getEmail(), view.getPassword());
    }

    public void onRegisterButtonClicked() {
        // The web page wins when both register ways are enabled, and it needs neither filled
        // fields nor a network.
        if (view.isWebPageRegisterEnabled()) {
            view.openWebPageRegister();
            return;
        }
        final String email = view.getEmail();
        final String password = view.getPassword();
        if (canSend(email, password)) {
            view.showProgressDialog(getString(R.string.signuplogin_registering), accentColor);
            // signUp true makes onAccessResponse read a successful but ungranted answer as an
            // email that already exists.
            request(accessRequester.requestAccessAsNewUser(email, password), email, password, true);
        }
    }

    /** The user signs in with the account the email already has. */
    public void onEmailAlreadyTakenSubmitted() {
        login();
    }

    public void onCancelSubmitEmailClicked() {
        view.showEmailKeyboard();
    }

    public void onForgetPasswordClicked() {
        tagManagerBus.post(new LoginEvent(LoginMethod.FORGOT_PASSWORD, "-"));
        view.openForgotPassword();
    }

    public void onDevSettingsButtonClicked() {
        view.openDevSettings();
    }

    /** Starts Facebook's own sign-in; its answer comes back through onActivityResult to this callback. */
    public void onFacebookAccessButtonClicked() {
        FragmentActivity activity = view.getActivity();
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        // Results come back to onSuccess, onCancel or onError of this presenter.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (smartLock) {
            googleSmartLockPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The Facebook user id and token are sent as username and password of a Facebook-typed
        // auth request.
        final AccessToken token = result.getAccessToken();
        view.showProgressDialog(getString(R.string.signuplogin_logging_in), accentColor);
        // Email and password are null here, so onAccessResponse skips the Smart Lock save, and
        // signUp false gives sign-in error titles.
        request(accessRequester.executeAccessRequest(new BaseAuthRequest(new DataStore(), null) {
            @Override
            protected String getUsername() {
                return token.getUserId();
            }

            @Override
            protected String getPassword() {
                return token.getToken();
            }

            @Override
            protected AuthType getAuthType() {
                return AuthType.AUTH_TYPE_FACEBOOK;
            }
        }), null, null, false);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // Only a message: the progress dialog opens in onSuccess, so none is open on this path.
        view.showMessageDialog(getString(R.string.signuplogin_login_error), error.getMessage());
    }

    @Override
    public FragmentActivity getActivity() {
        return view.getActivity();
    }

    @Override
    public void onCredentialRetrieved(Credential credential) {
        // Credentials without a password, such as identity-provider accounts, are ignored and
        // leave the form as it is.
        if (credential.getPassword() != null) {
            signIn(credential.getId(), credential.getPassword());
        }
    }

    @Override
    public void onSaveCredentialFinished() {
    }

    private void signIn(String email, String password) {
        // Shared by the form and Smart Lock: checks first, then hides the keyboard, opens the
        // progress dialog and sends.
        if (canSend(email, password)) {
            view.hideKeyboard();
            view.showProgressDialog(getString(R.string.signuplogin_logging_in), accentColor);
            request(accessRequester.requestAccess(email, password), email, password, false);
            // Posted when the request is sent, not when access is granted, so failed attempts
            // count too.
            tagManagerBus.post(new LoginEvent(LoginMethod.EMAIL_LOGIN, "-"));
        }
    }

    /** Both fields filled and a network to send them over; else the reason is shown. */
    private boolean canSend(String email, String password) {
        // Fields are checked before the network, so an empty form while offline gets the
        // empty-fields message.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            view.showMessageDialog(getString(R.string.signuplogin_login_error), getString(R.string.signuplogin_empty_fields));
            return false;
        }
        if (!networkDetector.isConnected()) {
            view.showMessageDialog(getString(R.string.signuplogin_error_network),
                    getString(R.string.signuplogin_error_network_message));
            return false;
        }
        return true;
    }

    private void request(Observable<AccessResponse> access, String email, String password, boolean signUp) {
        // Any failure of the request, whatever its cause, ends in the same timeout message once
        // the progress dialog closes.
        subscriptions.add(ObservableUtils.applySchedulers(access).subscribe(
                response -> onAccessResponse(response, email, password, signUp),
                error -> {
                    view.dismissProgressDialog();
                    view.showMessageDialog(getString(R.string.error),
                            getString(R.string.error_server_timeout) + " " + getString(R.string.try_again_later));
                }));
    }

    private void onAccessResponse(AccessResponse response, String email, String password, boolean signUp) {
        if (response.isGranted()) {
            // email is null on the Facebook path, so only email sign-ins and sign-ups are saved to
            // Smart Lock.
            if (smartLock && email != null) {
                googleSmartLockPresenter.saveCredential(email, password);
            }
            // Set before requestSync so that a sync finishing at once is still recognised; the
            // progress dialog stays open until the sync ends.
            awaitingSync = true;
            syncCommander.requestSync();
            return;
        }
        view.dismissProgressDialog();
        // Checked in order: a sign-up answered with success but no grant means the email is taken,
        // then too many failed logins, then a login error, else the server's status message.
        if (signUp && response.isSuccess()) {
            view.showEmailExistsDialog();
        } else if (response.hasTooManyFailedLogins()) {
            view.showMessageDialog(getString(R.string.signuplogin_login_error),
                    getString(R.string.sync_status_error_too_many_failed_logins));
        } else if (response.hasLoginError()) {
            view.showMessageDialog(getString(R.string.signuplogin_login_error),
                    getString(R.string.signuplogin_login_error_message));
        } else {
            view.showMessageDialog(getString(signUp ? R.string.signuplogin_signup_error : R.string.signuplogin_login_error),
                    response.getStatusMessage());
        }
    }

    /** Signed in and synced: onboarding the first time, else home. */
    private void onSignedIn() {
        view.dismissProgressDialog();
        // Posted only after the sync, with user and club data attached.
        AccessGrantedEvent event = new AccessGrantedEvent(AccessEventType.ACCESS_GRANTED);
        event.withUserData();
        event.withClubData();
        tagManagerBus.post(event);
        IntercomIdentifier.identifyUser();
        // The flag is written before onboarding opens, so onboarding shows once even if left
        // unfinished: the first sign-in reads false, stores true and opens it; later ones read
        // true and call onOnboardingComplete.
        if (CommonApp.prefs.getBoolean(ONBOARDING_DONE, false)) {
            view.onOnboardingComplete();
        } else {
            CommonApp.prefs.putBoolean(ONBOARDING_DONE, true);
            view.openOnboarding();
        }
    }

    private void showFacebookAccess() {
        if (view.isFacebookLoginEnabled()) {
            view.showFacebookButton();
            view.showSeparator();
        } else {
            view.hideFacebookButton();
            view.hideSeparator();
        }
    }

    private String getString(int resId) {
        return resourceRetriever.getString(resId);
    }
}
