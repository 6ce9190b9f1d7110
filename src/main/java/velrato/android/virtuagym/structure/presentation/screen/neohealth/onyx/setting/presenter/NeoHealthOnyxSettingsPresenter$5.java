package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.ActivityLevelPicker;

/** Keeps the picked activity level. */
public final class NeoHealthOnyxSettingsPresenter$5 implements ActivityLevelPicker.ActivityLevelListener {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$5(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityLevelSelected(ActivityLevel activityLevel) {
        NeoHealthProfile.setActivityLevel(activityLevel);
        presenter.reload();
    }
}
