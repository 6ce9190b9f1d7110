package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import rx.functions.Action1;

/** The scale is not connected: it can't measure. */
public final class NeoHealthOnyxSettingsPresenter$8 implements Action1<Object> {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$8(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object event) {
        presenter.view.disableMeasureNow();
    }
}
