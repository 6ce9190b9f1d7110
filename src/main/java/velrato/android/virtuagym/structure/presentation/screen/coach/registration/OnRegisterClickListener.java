/*
 * Runs registration when the register button is tapped, working directly on the presenter's
 * fields. It first validates the three text fields through the bound RegistrationView. If any
 * field fails, it shows an error on each failing field and stops. Otherwise it opens the
 * registering progress message and reads the email and password from the view. It then asks the
 * presenter's EmailAccessRequester to create a new user, handing success to PortalResultAction and
 * failure to SignupErrorAction, and stores the subscription in the presenter's
 * CompositeSubscription, which RegisterCoachActivity clears in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration;

import android.view.View;

import velrato.android.common.structure.domain.access.email.EmailAccessRequester;
import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.model.RegisterCoachDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.PortalResultAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.SignupErrorAction;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the activity only to reach its presenter. The activity must have bound itself as
 * presenter.view before a tap arrives, which its onCreate does.
 */
final class OnRegisterClickListener implements View.OnClickListener {
    final RegisterCoachActivity activity;

    OnRegisterClickListener(RegisterCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean isValid;
        RegisterCoachPresenter registerPresenter = activity.getPresenter();
        RegisterCoachPresenter.RegistrationView view2 = registerPresenter.view;
        // Every read of presenter.view is guarded, so an unset view throws
        // UninitializedPropertyAccessException here instead of a NullPointerException later.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The minimums are 2 for the first and last name and 1 for the business name. The
        // activity's error texts format these same numbers, so change both together.
        boolean firstNameValid = RegisterCoachPresenter.hasMinimumLength(view2.getFirstName(), 2);
        RegisterCoachPresenter.RegistrationView view3 = registerPresenter.view;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        boolean lastNameValid = RegisterCoachPresenter.hasMinimumLength(view3.getLastName(), 2);
        RegisterCoachPresenter.RegistrationView view4 = registerPresenter.view;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        boolean businessNameValid = RegisterCoachPresenter.hasMinimumLength(view4.getClubName(), 1);
        // All three checks run before any error is shown, so a tap with both names too short marks
        // both fields in one pass rather than stopping at the first failure.
        if (firstNameValid && lastNameValid && businessNameValid) {
            isValid = true;
        } else {
            if (!firstNameValid) {
                RegisterCoachPresenter.RegistrationView view = registerPresenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.showFirstNameError();
            }
            if (!lastNameValid) {
                RegisterCoachPresenter.RegistrationView view = registerPresenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.showLastNameError();
            }
            if (!businessNameValid) {
                RegisterCoachPresenter.RegistrationView view = registerPresenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.showBusinessNameError();
            }
            // A failed validation ends here with no request sent and no progress dialog shown.
            isValid = false;
        }
        if (isValid) {
            RegisterCoachPresenter.RegistrationView view5 = registerPresenter.view;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ResourceRetriever resourceRetriever = registerPresenter.resourceRetriever;
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            // The progress text is the signuplogin_registering string, and the activity's
            // showMessage opens a non-cancelable loading dialog with it.
            String registeringMessage = resourceRetriever.getString(R.string.signuplogin_registering);
            Intrinsics.checkExpressionValueIsNotNull(registeringMessage, "resourceRetriever.getStr….signuplogin_registering)");
            view5.showMessage(registeringMessage);
            CompositeSubscription subscriptions = registerPresenter.subscriptions;
            RegisterCoachDependencies dependencies = registerPresenter.registerNewCoachInteractor;
            if (dependencies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachInteractor");
            }
            RegisterCoachPresenter.RegistrationView view6 = registerPresenter.view;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The email and password are not typed on this screen; the activity reads them from
            // its launching intent extras and throws if either is absent.
            String email = view6.getEmail();
            RegisterCoachPresenter.RegistrationView view7 = registerPresenter.view;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            String password = view7.getPassword();
            Intrinsics.checkParameterIsNotNull(email, "email");
            Intrinsics.checkParameterIsNotNull(password, "password");
            // The requester lives on RegisterCoachDependencies and must have been injected there,
            // otherwise this throws before any request is made.
            EmailAccessRequester emailAccessRequester = dependencies.emailAccessRequester;
            if (emailAccessRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailAccessRequester");
            }
            Observable<AccessResponse> accessRequest = emailAccessRequester.requestAccessAsNewUser(email, password);
            Intrinsics.checkExpressionValueIsNotNull(accessRequest, "emailAccessRequester.req…sNewUser(email, password)");
            // Adding the subscription to the shared composite lets the activity's onPause cancel a
            // pending request; a later tap starts a fresh one.
            subscriptions.add(accessRequest.subscribe(new PortalResultAction(registerPresenter), new SignupErrorAction(registerPresenter)));
        }
    }
}
