/*
 * Finishes the barcode create screen with a result once a save emits, ignoring the emitted number;
 * it reads the presenter's navigator at call time, so the navigator must be injected by then.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class CreateSuccessAction<T> implements Action1<Integer> {
    public CreateSuccessAction(CheckInBarcodeCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Integer integer) {
        ActivityNavigator navigator = this.presenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }

        navigator.finishWithResult();
    }

    private final CheckInBarcodeCreatePresenter presenter;
}
