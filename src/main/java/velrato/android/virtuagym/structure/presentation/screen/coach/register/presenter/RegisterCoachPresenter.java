/*
 * Runs coach sign-up as a chain of Rx requests. registerCoach saves the view's first and last name
 * and the stored gender as the current user. On success it creates a portal named after the view's
 * club name, and on that success it requests a sync. Each failure shows an error, and a failed
 * user save, a null portal response or a thrown error also logs the session out. All
 * subscriptions, the logout one included, go into one shared CompositeSubscription, and the view
 * and injected fields must be set before any method that reads them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter;

import velrato.android.common.structure.data.Profile;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.domain.api.user.requester.UserRequester;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;
import velrato.android.virtuagym.structure.domain.api.freemium.api.FreemiumApi;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.model.RegisterCoachDependencies;

import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import rx.functions.Action1;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public final class RegisterCoachPresenter {

    /**
     * Each injected field is checked for null at every use and throws
     * UninitializedPropertyAccessException with its name while still unset.
     */
    @Inject public TagManagerBus tagManagerBus;
    @Inject public IntercomIdentifier intercomInteractor;
    @Inject public RegisterCoachDependencies registerNewCoachInteractor;
    @Inject public ActivityNavigator navigator;
    @Inject public ResourceRetriever resourceRetriever;
    @Inject public SubscriptionHelper syncTrigger;
    @Inject public SessionHandler sessionHandler;
    @Inject public SyncCommander syncCommander;
    /**
     * The screen must set this before any call, since getView and every view read throw while it
     * is null; its declared type adds the field-error methods to View.
     */
    public RegistrationView view;

    @Inject
    public RegisterCoachPresenter() {
    }

    /**
     * Returns the view as the plain View type, throwing UninitializedPropertyAccessException
     * instead of returning null.
     */
    public final View getView() {
        View view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * True when input has at least length characters, so the bound is inclusive: ("Al", 2) gives
     * true and ("Al", 3) gives false. A null input throws NullPointerException.
     */
    public static boolean hasMinimumLength(String input, int length) {
        return input.length() >= length;
    }

    /**
     * Gender sent with the new user; it defaults to MALE and registerCoach reads it at call time,
     * so any change must come before that call.
     */
    public Profile gender = Profile.MALE;
    /**
     * Holds every request and logout subscription this presenter starts, so they can be released
     * together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void registerCoach() {
        final RegisterCoachDependencies interactor = registerNewCoachInteractor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachInteractor");
        }
        View view1 = view;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        final String firstName = view1.getFirstName();
        View view2 = view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        final String lastName = view2.getLastName();
        // Names and gender are captured before the request, so later edits on the screen do not
        // reach the saved user.
        final Profile gender = this.gender;
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        User user;
        // Only the injected mapper's presence is checked; the user itself comes from the static
        // newUser.
        if (interactor.userMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userMapper");
        }
        user = UserMapper.newUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "user");
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setGender(gender);
        UserRequester userRequester = interactor.userRequester;
        if (userRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userRequester");
        }
        // The result of saving the current user is subscribed directly, and its response decides
        // whether the portal step runs at all.
        Observable<ApiResponse> observable = userRequester.putCurrent(user);
        Intrinsics.checkExpressionValueIsNotNull(observable, "userRequester.putCurrent(user)");
        subscriptions.add(observable.subscribe((Action1<? super ApiResponse>) new Action1<ApiResponse>() {
            @Override
            public final void call(ApiResponse r) {
                // A null response counts as a failure, just like an unsuccessful one, and leads to
                // logout plus the generic error.
                if (r != null && r.isSuccessful()) {
                    CompositeSubscription subs = subscriptions;
                    RegisterCoachDependencies deps = registerNewCoachInteractor;
                    if (deps == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachInteractor");
                    }
                    View clubView = view;
                    if (clubView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // The club name is read when the user save succeeds, not when registerCoach
                    // starts.
                    String clubName = clubView.getClubName();
                    Intrinsics.checkParameterIsNotNull(clubName, "clubName");
                    FreemiumApi freemiumApi = deps.portalRequester;
                    if (freemiumApi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("portalRequester");
                    }
                    // applySchedulers wraps the portal request before subscribing, and its
                    // subscription joins the same composite as the user save.
                    Observable<ApiResponse> portalRequest = ObservableUtils.applySchedulers(freemiumApi.createFreemiumPortal(clubName));
                    subs.add(portalRequest.subscribe((Action1<? super ApiResponse>) new Action1<ApiResponse>() {
                        @Override
                        public final void call(ApiResponse apiResponse) {
                            // A null portal response is treated like a thrown error, with the
                            // generic error shown and a logout started.
                            if (apiResponse == null) {
                                showSignupError();
                                logout();
                                return;
                            }
                            // Success ends here with a sync request; the loading indicator is not
                            // hidden on this branch.
                            if (apiResponse.isSuccessful()) {
                                SyncCommander sync = syncCommander;
                                if (sync == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
                                }
                                sync.requestSync();
                                return;
                            }
                            // A portal response that is neither null nor successful shows its
                            // status message under the signup error title and keeps the session
                            // logged in.
                            View loadingView = view;
                            if (loadingView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                            }
                            loadingView.hideLoading();
                            String message = apiResponse.getStatusMessage();
                            ResourceRetriever retriever = resourceRetriever;
                            if (retriever == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                            }
                            String string = retriever.getString(R.string.signuplogin_signup_error);
                            View errorView = view;
                            if (errorView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                            }
                            Intrinsics.checkExpressionValueIsNotNull(string, "title");
                            Intrinsics.checkExpressionValueIsNotNull(message, "message");
                            errorView.showError(string, message);
                        }
                    }, (Action1<Throwable>) new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable th) {
                            showSignupError();
                            logout();
                        }
                    }));
                } else {
                    // Here logout starts before the error is shown, the reverse of the order in
                    // the portal-step failures.
                    logout();
                    showSignupError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                logout();
                showSignupError();
            }
        }));
    }

    /**
     * Starts the session logout with schedulers applied and subscribes with no callbacks, so its
     * outcome is not observed here; the subscription goes into the shared composite.
     */
    final void logout() {
        CompositeSubscription subs = subscriptions;
        SessionHandler sessionHandler = this.sessionHandler;
        if (sessionHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionHandler");
        }
        Observable observable = sessionHandler.logout();
        Intrinsics.checkExpressionValueIsNotNull(observable, "sessionHandler.logout()");
        subs.add(ObservableUtils.applySchedulers(observable).subscribe());
    }

    /**
     * Hides loading and shows the generic signup error. The message joins two resources with one
     * space under Locale.ENGLISH, so timeout text "A." and retry text "B." give "A. B.".
     */
    final void showSignupError() {
        if (resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String string = resourceRetriever.getString(R.string.signuplogin_signup_error);
        View view1 = view;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view1.hideLoading();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Locale local = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(local, "Locale.ENGLISH");
        ResourceRetriever resourceRetriever1 = resourceRetriever;
        if (resourceRetriever1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String timeoutMessage = resourceRetriever1.getString(R.string.error_server_timeout);
        ResourceRetriever resourceRetriever2 = resourceRetriever;
        if (resourceRetriever2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String message = String.format(local, "%s %s", Arrays.copyOf(new Object[] {timeoutMessage, resourceRetriever2.getString(R.string.try_again_later)}, 2));
        Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(locale, format, *args)");
        View view2 = view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        Intrinsics.checkExpressionValueIsNotNull(string, "title");
        view2.showError(string, message);
    }

    /**
     * These are the read and display methods the presenter and its action classes use: the getters
     * supply form input, and the rest change what the screen shows.
     */
    public interface View {
        String getEmail();
        String getFirstName();
        String getLastName();
        String getClubName();
        String getPassword();
        void showError(String title, String message);
        void showMessage(String message);
        void hideLoading();
        void showAlreadyMemberDialog();
    }

    /**
     * The registration screen, which also marks the fields that are too short.
     */
    public interface RegistrationView extends View {
        void showFirstNameError();
        void showLastNameError();
        void showBusinessNameError();
    }
}
