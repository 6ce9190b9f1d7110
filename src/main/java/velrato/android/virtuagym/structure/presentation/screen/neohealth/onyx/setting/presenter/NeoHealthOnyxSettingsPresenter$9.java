package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import rx.functions.Action1;

/** Bluetooth turned on connects the paired scale; turned off, the scale is gone. */
public final class NeoHealthOnyxSettingsPresenter$9 implements Action1<Boolean> {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$9(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean enabled) {
        if (enabled) {
            presenter.updateScale();
        } else {
            presenter.neoHealthRepository.disconnect();
        }
    }
}
