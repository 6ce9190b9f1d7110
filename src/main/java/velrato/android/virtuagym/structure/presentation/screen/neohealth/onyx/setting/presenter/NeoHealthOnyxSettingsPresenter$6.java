package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import rx.functions.Action1;

/** The scale is connected: it gets the profile, and can measure. */
public final class NeoHealthOnyxSettingsPresenter$6 implements Action1<Object> {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$6(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object event) {
        presenter.sendProfile();
        presenter.view.enableMeasureNow(presenter.primaryColor.getColor());
    }
}
