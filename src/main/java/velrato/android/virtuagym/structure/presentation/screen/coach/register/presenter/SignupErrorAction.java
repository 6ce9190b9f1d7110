/*
 * Error callback that swaps any throwable for the presenter's generic signup error; the throwable
 * is ignored and the session is not logged out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter;

import rx.functions.Action1;

/**
 * Signup error action. Shows generic error.
 */
public final class SignupErrorAction<T> implements Action1<Throwable> {

    @Override
    public final void call(Throwable th) {
        this.presenter.showSignupError();
    }

    public SignupErrorAction(RegisterCoachPresenter presenter) {
        this.presenter = presenter;
    }

    final RegisterCoachPresenter presenter;
}
