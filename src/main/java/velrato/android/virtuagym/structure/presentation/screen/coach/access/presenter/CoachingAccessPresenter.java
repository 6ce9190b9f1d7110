/*
 * Drives a login screen for coaches: attachView binds the view, shows a logged-out notice, posts a
 * screen event and asks Google Smart Lock for saved credentials. A typed login and a retrieved
 * credential both go through loginWithEmail, which shows loading, subscribes to the access request
 * with EmailLoginAction and tracks a login event. A successful response requests a sync and may
 * save the credentials to Smart Lock, whose completion callback also shows loading and requests a
 * sync. AccessSyncCallback then sends coaches to their dashboard and logs anyone else out with an
 * error. The view and the subscriptions field are shared state, and attachView must run before any
 * other callback because they all dereference view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.android.gms.auth.api.credentials.Credential;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.analytics.type.AccessEventType;
import velrato.android.common.structure.data.analytics.type.LoginMethod;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessGrantedEvent;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.LoginEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.access.email.EmailAccessRequester;
import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.smartlock.google.callback.GoogleSmartLockCallback;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.device.registration.mapper.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.structure.domain.preload.DataPreloader;
import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that contains the logic to allow Coaching Access (CA) app users to log in.
 */
public final class CoachingAccessPresenter implements GoogleSmartLockCallback {
    /**
     * Dependencies are public fields, injected; none is created here, and the methods
     * below use them without null checks.
     */
    @Inject public ResourceRetriever resourceRetriever;

    /**
     * Produces the observable whose result loginWithEmail passes to EmailLoginAction.
     */
    @Inject public EmailAccessRequester emailAccessRequester;
    @Inject public UserDetails userDetails;
    @Inject public TagManagerBus tagManagerBus;
    public DeviceRegistrationDataMapper deviceRegistrationDataMapper;

    @Inject public SessionHandler sessionHandler;
    @Inject public IntercomIdentifier intercomInteractor;
    @Inject public GoogleSmartLockPresenter googleSmartLockPresenter;
    @Inject public SyncCommander syncCommander;
    @Inject public SubscriptionHelper syncTrigger;
    @Inject public SyncBus syncBus;
    @Inject public NetworkDetector networkDetector;
    @Inject public DataPreloader preloader;
    @Inject public AccentColor accentColor;

    /**
     * Assigned only in attachView; it stays null until then.
     */
    public CoachingAccessView view;
    /**
     * Collects the login subscriptions and the logout subscription that AccessSyncCallback adds.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CoachingAccessPresenter() {
    }

    /**
     * Accessors used by the static nested classes, which reach the presenter only through a
     * reference.
     */
    public final CoachingAccessView getView() {
        return view;
    }

    public final ResourceRetriever getResourceRetriever() {
        return resourceRetriever;
    }

    public final SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    /**
     * Order matters here: the view is stored first because every later step, and the Smart Lock
     * callbacks it triggers, read it.
     */
    public void attachView(CoachingAccessView coachingAccessView) {
        view = coachingAccessView;

        if (DataPreloader.shouldPreload()) {
            preloader.preload();
        }
        // Errors are cleared before the logged-out notice below, so only that notice remains
        // visible.
        view.clearErrors();

        String storedEmail = view.getStoredEmail();

        // a stored email means the user was logged out
        if (storedEmail != null && !StringsKt.isBlank(storedEmail)) {
            String title = resourceRetriever.getString(R.string.logged_out);
            String message = storedEmail;
            view.showError(title, message);
        }

        tagManagerBus.post(new AccessScreenEvent(ScreenType.ACCESS));

        // Calls the static method on the class, not on the instance field.
        DeviceRegistrationDataMapper.updateRegistration();

        // The presenter registers itself as the Smart Lock callback before requesting, so
        // onCredentialRetrieved can reach this object.
        if (coachingAccessView.isSmartLockAvailable()) {
            googleSmartLockPresenter.attachView(this);
            googleSmartLockPresenter.requestCredentials();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return view.getActivity();
    }

    /**
     * With a connection but an empty email, nothing happens: no error is shown and no loading
     * indicator appears.
     */
    public void onLoginClicked() {

        /*
        if no network access is available, show an error instead of attempting something unlikely to succeed
         */
        if (networkDetector.isConnected()) {

            // Only the email is checked; an empty password is still sent to the requester.
            if (!TextUtils.isEmpty(view.getEmail())) {
                String email = view.getEmail();
                String password = view.getPassword();
                loginWithEmail(email, password);
            }

        } else {
            String title = resourceRetriever.getString(R.string.signuplogin_error_network);
            String message = resourceRetriever.getString(R.string.signuplogin_error_network_message);
            view.showError(title, message);
        }
    }

    @Override
    public void onCredentialRetrieved(Credential credential) {
        // A credential without a password is ignored, so no login starts.
        String password = credential.getPassword();

        if (password != null) {
            String email = credential.getId();
            loginWithEmail(email, password);
        }
    }

    @Override
    public void onSaveCredentialFinished() {
        // Runs after saveCredential completes; it shows loading again and asks for another sync.
        showLoggingIn();
        startSync();
    }

    /**
     * Loading is shown before subscribing, so a response that arrives quickly can still hide it in
     * the failure path.
     */
    private void loginWithEmail(final String email, final String password) {

        showLoggingIn();

        // actually request the API access
        subscriptions.add(ObservableUtils.subscribe(emailAccessRequester.requestAccess(email, password),
                new EmailLoginAction(email, password)));

        // The login event is posted as soon as the request starts, whatever the outcome, with "-"
        // as the screen name.
        trackLogin(LoginMethod.EMAIL_LOGIN, "-");
    }

    private void showLoggingIn() {
        String loadingMessage = resourceRetriever.getString(R.string.signuplogin_logging_in);
        view.showLoading(loadingMessage, accentColor);
    }

    public void trackLogin(LoginMethod loginMethod, String screenName) {
        tagManagerBus.post(new LoginEvent(loginMethod, screenName));
    }

    /**
     * Only requests the sync; the loading indicator stays up until something hides it, as
     * AccessSyncCallback.onSyncFinished does.
     */
    void startSync() {
        syncCommander.requestSync();
    }

    /** Displays a login error message to the user.
     * @param message Which error message to display
     */
    public static void showLoginError(CoachingAccessPresenter presenter, String message) {
        String title = presenter.resourceRetriever.getString(R.string.signuplogin_login_error);
        presenter.view.showError(title, message);
    }

    /**
     * Takes a raw Object and casts it to AccessResponse, so any other type fails with a
     * ClassCastException.
     */
    public class AccessResponseAction extends Object implements Action1 {
        @Override
        public void call(Object response) {
            handleResponse((AccessResponse) response);
        }

        public void handleResponse(AccessResponse accessResponse) {
            // A null response counts as a failure and takes the else branch.
            if (accessResponse != null && accessResponse.isSuccessful()) { // access was requested successfully!
                startSync();
            } else { // there was some error making the request
                view.hideLoading();

                // Builds the fallback text, for example "Error: <timeout text> <try again text>".
                // It survives only when the response is null.
                String message = String.format(Locale.ENGLISH, "%s: %s %s", new Object[]{
                        getResourceRetriever().getString(R.string.error),
                        getResourceRetriever().getString(R.string.error_server_timeout),
                        getResourceRetriever().getString(R.string.try_again_later)});
                if (accessResponse != null) {
                    // Once a response exists, its status message replaces the fallback and is
                    // logged as an AccessException before any user-facing override below.
                    message = accessResponse.getStatusMessage();

                    Logger.logException((Throwable) new AccessException(message));

                    // Too-many-failed-logins is checked first, so if both flags are set, that
                    // message wins. Otherwise the server's status message is shown as is.
                    if (accessResponse.hasTooManyFailedLogins()) {
                        String userLoginErrorMessage = getResourceRetriever().getString(R.string.sync_status_error_too_many_failed_logins);
                        message = userLoginErrorMessage;
                    } else if (accessResponse.hasLoginError()) {
                        String userLoginErrorMessage = getResourceRetriever().getString(R.string.signuplogin_login_error_message);
                        message = userLoginErrorMessage;
                    }

                }

                CoachingAccessPresenter.showLoginError(CoachingAccessPresenter.this, message);

                // Drops the saved Smart Lock credential after a failure; otherwise the next
                // attachView could retrieve it and retry the same login.
                if (view.isSmartLockAvailable()) {
                    googleSmartLockPresenter.deleteSavedCredential();
                }
            }
        }

        /**
         * Used only to pass the server message to Logger.logException.
         */
        public final class AccessException extends Exception {
            /**
             * Exception to notify us that an error came back from the server.
             *
             * @param message The error that was received from the server
             */
            public AccessException(String message) {
                super(message);
            }
        }
    }

    /**
     * Keeps the submitted email and password so that a successful login can store them in Smart
     * Lock.
     */
    private final class EmailLoginAction extends CoachingAccessPresenter.AccessResponseAction {
        private final String email;
        private final String password;

        public EmailLoginAction(String mEmail, String mPassword) {
            super();
            this.email = mEmail;
            this.password = mPassword;
        }

        @Override
        public void call(Object response) {
            handleResponse((AccessResponse) response);
        }

        @Override
        public void handleResponse(AccessResponse accessResponse) {
            // The parent runs first, so the sync is requested before the credentials are saved.
            // Saving happens only on success, and only when Smart Lock is available.
            super.handleResponse(accessResponse);

            // save login credentials to Smart Lock if we successfully logged in
            if (accessResponse != null && accessResponse.isSuccessful()) {

                String email = this.email;
                String password = this.password;

                if (view.isSmartLockAvailable()) {
                    googleSmartLockPresenter.saveCredential(email, password);
                }
            }
        }
    }

    /**
     * Contract that the screen implements; the presenter calls only these methods on it.
     */
    public interface CoachingAccessView {
        FragmentActivity getActivity();

        void finishScreen();

        String getStoredEmail();

        String getEmail();

        String getPassword();

        void showLoading(String loadingMessage, AccentColor accentColor);

        void hideLoading();

        /**
         * Removes any `error` state from the UI
         */
        void clearErrors();

        void clearSession();

        /**
         * @param title   The title of the error
         * @param message The Detailed message of the error e.g "This email cannot be used for logging in"
         */
        void showError(String title, String message);

        void showLogin();

        void showSignUp();

        boolean isSmartLockAvailable();

        void goToCoachDashboard();
    }

    /**
     * Class that handles what happens after we successfully logged in to our account and start syncing
     * account related data.
     */
    public static final class AccessSyncCallback extends SyncListener {
        /**
         * Reaches shared state such as the bus, view and subscriptions through this reference.
         */
        final CoachingAccessPresenter presenter;

        public AccessSyncCallback(CoachingAccessPresenter presenter) {
            super();
            this.presenter = presenter;
        }

        /**
         * After a sync finishes, posts the access-granted event, hides loading, and then either
         * routes a coach to the dashboard or logs the user out.
         */
        @Override
        public final void onSyncFinished() {
            AccessGrantedEvent accessGrantedEvent = new AccessGrantedEvent(AccessEventType.ACCESS_GRANTED);
            // Both calls add data to the event before it is posted.
            accessGrantedEvent.withUserData();
            accessGrantedEvent.withClubData();
            presenter.tagManagerBus.post(accessGrantedEvent);

            // identify the user at Intercom
            IntercomIdentifier.identifyUser();

            presenter.getView().hideLoading();

            // we're now logged in
            if (UserDetails.isCoach()) {
                // view coach dashboard
                presenter.getView().goToCoachDashboard();
                return;
            }

            // log out again
            Observable request = presenter.getSessionHandler().logout();

            // Kotlin Function1 of arity one; the logout result is ignored and Unit is returned as
            // the function requires.
            final class NoCoachErrorAction extends Lambda implements Function1 {
                NoCoachErrorAction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object result) {
                    presenter.getView().hideLoading();

                    CoachingAccessPresenter coachingAccessPresenter = presenter;
                    String message = presenter.getResourceRetriever().getString(R.string.no_coach_error);
                    CoachingAccessPresenter.showLoginError(coachingAccessPresenter, message);
                    return Unit.INSTANCE;
                }
            }
            Subscription subscription = ObservableUtils.subscribe(request, (Function1) new NoCoachErrorAction());
            // Added to the presenter's composite next to the login subscriptions.
            presenter.subscriptions.add(subscription);
        }
    }

    /**
     * Logs the user out after an http error and shows the error's status message.
     */
    public static final class SessionErrorAction implements Action1 {
        /**
         * Supplied through the constructor below; call uses it for the session handler and the
         * view.
         */
        final CoachingAccessPresenter presenter;

        @Override
        public final void call(Object error)
        {
            // Assumes the error is an HttpError; any other type throws a ClassCastException here.
            HttpError httpError = (HttpError) error;
            // Read before logging out so the local class can show it after logout completes.
            final String statusMessage = httpError.getStatusMessage();

            Observable request = presenter.getSessionHandler().logout();

            final class LogoutCompleteAction extends Lambda implements Function1 {
                LogoutCompleteAction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object result) {
                    presenter.getView().hideLoading();

                    CoachingAccessPresenter.showLoginError(presenter, statusMessage);
                    return Unit.INSTANCE;
                }
            }
            // Loading is hidden only when the logout emits, and then the error's own status
            // message is shown under the login-error title.
            ObservableUtils.subscribe(request, (Function1) new LogoutCompleteAction());
        }

        public SessionErrorAction(CoachingAccessPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
