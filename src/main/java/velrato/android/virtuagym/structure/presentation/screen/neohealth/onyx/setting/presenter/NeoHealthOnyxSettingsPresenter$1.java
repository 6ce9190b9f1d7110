package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import rx.functions.Action1;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.OnyxSettings;

/** Shows the loaded settings, then brings the scale up to date with them. */
public final class NeoHealthOnyxSettingsPresenter$1 implements Action1<OnyxSettings> {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$1(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(OnyxSettings settings) {
        presenter.view.showGender(presenter.context.getString(settings.gender.getNameResId()));
        presenter.view.showBirthday(settings.birthday == null ? "-"
                : DateFormatter.formatDate(DateFormatter.DateFormatPattern._1_JAN_1970, settings.birthday));
        presenter.view.showHeight(settings.lengthText);
        presenter.view.showActivityLevel(presenter.context.getString(settings.activityLevel.getActivityLevelResId()));
        presenter.updateScale();
    }
}
