package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.ui.dialog.GenderPicker;

/** Keeps the picked gender. */
public final class NeoHealthOnyxSettingsPresenter$2 implements GenderPicker.OnGenderSelectedListener {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$2(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGenderSelected(Gender gender) {
        UserDetails.setGender(gender);
        presenter.reload();
    }
}
