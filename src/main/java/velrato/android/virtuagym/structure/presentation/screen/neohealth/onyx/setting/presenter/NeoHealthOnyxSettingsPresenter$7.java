package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import rx.functions.Action1;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;

/** A weighing came in: it is shown. */
public final class NeoHealthOnyxSettingsPresenter$7 implements Action1<NeoHealthMeasurement> {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$7(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(NeoHealthMeasurement measurement) {
        presenter.navigator.openNeoHealthOnyxMeasurement(measurement);
    }
}
