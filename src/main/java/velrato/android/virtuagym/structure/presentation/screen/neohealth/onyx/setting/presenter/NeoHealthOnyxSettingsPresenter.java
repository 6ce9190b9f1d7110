package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.content.Context;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.time.TimestampFactory;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.OnyxSettings;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.SettingsLoader;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsView;

/**
 * Presents the Onyx scale's settings: the profile the scale weighs with, shown and kept as it changes, and the
 * scale itself, which can measure while it is connected. Its listeners are the NeoHealthOnyxSettingsPresenter$N
 * classes.
 */
public class NeoHealthOnyxSettingsPresenter {
    public NeoHealthOnyxSettingsView view;
    @Inject public AccentColor primaryColor;
    @Inject public UserDetails userDetails;
    @Inject public SettingsLoader settingsLoader;
    @Inject public Context context;
    @Inject public TimestampFactory timestampFactory;
    @Inject public ActivityNavigator navigator;
    @Inject public NeoHealthRepository neoHealthRepository;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public NeoHealthOnyxSettingsPresenter() {
    }

    /** Loads the settings again after one changed. */
    void reload() {
        subscriptions.add(settingsLoader.loadSettings()
                .subscribe(new NeoHealthOnyxSettingsPresenter$1(this), new DefaultErrorAction()));
    }

    /** Hands the loaded profile to the scale once it is connected, and connects the paired scale otherwise. */
    void updateScale() {
        NeoHealthProfile scale = settingsLoader.neoHealthProfile;
        if (neoHealthRepository.isDeviceConnected().toBlocking().first()) {
            sendProfile();
        } else if (scale.isPaired()) {
            neoHealthRepository.connect(scale.getMacAddress());
        }
    }

    void sendProfile() {
        OnyxSettings settings = settingsLoader.settings;
        if (settings != null) {
            settingsLoader.neoHealthProfile.sendProfile(neoHealthRepository, settings.gender,
                    settings.age == null ? 0 : settings.age, Math.round(settings.length.value));
        }
    }
}
