package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter;

import rx.functions.Action1;

/**
 * The medical info was saved: the edit screen closes, back to the card, which loads it again.
 */
public final class MedicalInfoSavedAction implements Action1<Object> {
    private final MedicalInfoPresenter presenter;

    public MedicalInfoSavedAction(MedicalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object results) {
        presenter.navigator.finish();
    }
}
