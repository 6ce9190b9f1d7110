/*
 * Failure callback for an HTTP error. It shows the signup error title with the server's status
 * message on the presenter's view, then logs the session out through the presenter. It reads the
 * presenter's fields directly, so the presenter's view and resource retriever must already be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter;

import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachPresenter.View;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Shows the status message of an HTTP error and logs out.
 */
public final class HttpErrorAction<T> implements Action1<HttpError> {
    @Override
    public final void call(HttpError httpError) {
        Intrinsics.checkExpressionValueIsNotNull(httpError, "httpError");
        String statusMessage = httpError.getStatusMessage();
        String string;
        // An unset retriever throws UninitializedPropertyAccessException here, naming the field,
        // instead of failing later with a NullPointerException.
        if (presenter.resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        string = presenter.resourceRetriever.getString(R.string.signuplogin_signup_error);
        View view = presenter.getView();
        Intrinsics.checkExpressionValueIsNotNull(string, "title");
        Intrinsics.checkExpressionValueIsNotNull(statusMessage, "statusMessage");
        view.showError(string, statusMessage);
        // Logout starts only after the error is shown, so if showError throws, no logout is
        // requested.
        presenter.logout();
    }

    public HttpErrorAction(RegisterCoachPresenter presenter) {
        this.presenter = presenter;
    }

    final RegisterCoachPresenter presenter;
}
