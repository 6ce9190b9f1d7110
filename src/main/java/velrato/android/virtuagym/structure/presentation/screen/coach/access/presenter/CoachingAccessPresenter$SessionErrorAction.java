package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.api.error.HttpError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.functions.Action1;
import rx.Observable;

/**
 * Logs the user out after an http error and shows the error's status message.
 */
public final class CoachingAccessPresenter$SessionErrorAction implements Action1 {
    final CoachingAccessPresenter presenter;

    @Override
    public final void call(Object p1)
    {
        // Any other argument type throws ClassCastException here.
        HttpError httpError = (HttpError) p1;
        // The message is read before logout so it can still be shown once logout finishes.
        final String statusMessage = httpError.getStatusMessage();

        Observable request = presenter.getSessionHandler().logout();

        final class LogoutCompleteAction extends Lambda implements Function1 {
            LogoutCompleteAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                // Loading is hidden and the error shown only after the logout result arrives.
                presenter.getView().hideLoading();

                CoachingAccessPresenter.showLoginError(presenter, statusMessage);
                return Unit.INSTANCE;
            }
        }
        ObservableUtils.subscribe(request, (Function1) new LogoutCompleteAction());
    }

    public CoachingAccessPresenter$SessionErrorAction(CoachingAccessPresenter presenter) {
        this.presenter = presenter;
    }
}
