/*
 * Success callback for an access request that turns the response into one of four outcomes on the
 * presenter's screen. A null response shows the generic signup error, and a granted one starts
 * registerCoach. A successful but not granted one shows the already-member dialog, and any other
 * shows the response's own message as an error. It works on the presenter's view and resource
 * retriever fields, which must be set before a response arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter;

import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachPresenter.View;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Handles the access response: registers the coach when access is granted,
 * otherwise shows the success or the error state.
 */
public final class PortalResultAction<T> implements Action1<AccessResponse> {

    @Override
    public final void call(AccessResponse response) {
        if (response == null) {
            this.presenter.showSignupError();
            return;
        }
        // Granted is tested before success, so a response that is both granted and successful goes
        // to registration, not to the already-member dialog.
        if (response.isGranted()) {
            this.presenter.registerCoach();
        } else if (response.isSuccess()) {
            View view1 = this.presenter.view;
            if (view1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view1.hideLoading();
            View view2 = this.presenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view2.showAlreadyMemberDialog();
        } else {
            // Both non-granted branches hide the loading indicator, while the granted branch
            // leaves it shown as registration runs.
            View view1 = this.presenter.view;
            if (view1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view1.hideLoading();
            ResourceRetriever retriever = this.presenter.resourceRetriever;
            if (retriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String string = retriever.getString(R.string.signuplogin_signup_error);
            String message = response.getMessage();
            View view2 = this.presenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Intrinsics.checkExpressionValueIsNotNull(string, "title");
            Intrinsics.checkExpressionValueIsNotNull(message, "message");
            view2.showError(string, message);
        }
    }

    public PortalResultAction(RegisterCoachPresenter presenter) {
        this.presenter = presenter;
    }

    final RegisterCoachPresenter presenter;
}
