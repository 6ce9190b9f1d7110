/*
 * Drives the scale settings screen. Each picker listener stores its value in the shared profile
 * and calls reload, which loads the settings again through SettingsLoader and hands them to
 * SettingsLoaded. SettingsLoaded shows the values and calls updateScale, which sends the profile
 * at once when the scale is connected, or else connects the paired scale so that DeviceConnected
 * sends the profile when the connection comes up. The listeners are static nested classes holding
 * the presenter, so view has to be set before any of them runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.app.Dialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.time.TimestampFactory;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.ui.dialog.GenderPicker;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.common.ui.dialog.height.HeightPicker;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.OnyxSettings;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.SettingsLoader;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.ActivityLevelPicker;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsView;

/**
 * Presents the Onyx scale's settings: the profile the scale weighs with, shown and kept as it changes, and the
 * scale itself, which can measure while it is connected. Its listeners are the classes nested in it.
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
    /**
     * Holds the pending settings loads; clearing it drops any load not yet delivered.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public NeoHealthOnyxSettingsPresenter() {
    }

    /** Loads the settings again after one changed. */
    void reload() {
        // A failed load goes to DefaultErrorAction and never reaches SettingsLoaded, so nothing is
        // shown or sent for it.
        subscriptions.add(settingsLoader.loadSettings()
                .subscribe(new SettingsLoaded(this), new DefaultErrorAction()));
    }

    /** Hands the loaded profile to the scale once it is connected, and connects the paired scale otherwise. */
    void updateScale() {
        // The profile object comes from the loader, so the loader has to have built it before this
        // runs.
        NeoHealthProfile scale = settingsLoader.neoHealthProfile;
        // toBlocking().first() blocks the calling thread until the repository emits its first
        // connection state.
        if (neoHealthRepository.isDeviceConnected().toBlocking().first()) {
            sendProfile();
        } else if (scale.isPaired()) {
            neoHealthRepository.connect(scale.getMacAddress());
        }
    }

    void sendProfile() {
        OnyxSettings settings = settingsLoader.settings;
        // settings is null until a load has finished, and then nothing is sent.
        if (settings != null) {
            settingsLoader.neoHealthProfile.sendProfile(neoHealthRepository, settings.gender,
                    settings.age == null ? 0 : settings.age, Math.round(settings.length.value));
        }
    }

    /** Shows the loaded settings, then brings the scale up to date with them. */
    public static final class SettingsLoaded implements Action1<OnyxSettings> {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public SettingsLoaded(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(OnyxSettings settings) {
            // Gender and activity level are turned into text from their resource ids; a missing
            // birthday shows a dash.
            presenter.view.showGender(presenter.context.getString(settings.gender.getNameResId()));
            presenter.view.showBirthday(settings.birthday == null ? "-"
                    : DateFormatter.formatDate(DateFormatter.DateFormatPattern._1_JAN_1970, settings.birthday));
            presenter.view.showHeight(settings.lengthText);
            presenter.view.showActivityLevel(presenter.context.getString(settings.activityLevel.getActivityLevelResId()));
            // Runs after the view is filled, so the new values show even when the scale can't be
            // reached.
            presenter.updateScale();
        }
    }

    /** Keeps the picked gender. */
    public static final class GenderSelected implements GenderPicker.OnGenderSelectedListener {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public GenderSelected(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onGenderSelected(Gender gender) {
            // Stored before the reload, so the reload reads the new gender.
            UserDetails.setGender(gender);
            presenter.reload();
        }
    }

    /** Keeps the picked birthday, as the profile stores it. */
    public static final class BirthdaySelected implements BaseDialog.DatePickerListener {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public BirthdaySelected(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPositiveClick(Dialog dialog) {
            // Stored as a day-month-year string, so 5 March 1990 becomes "05-03-1990"; the cast
            // needs this listener to be set on a BirthDatePicker.
            CommonApp.prefs.putString("profile.birthdate", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                    .format(((BirthDatePicker) dialog).getCalendar().getTime()));
            dialog.dismiss();
            presenter.reload();
        }

        @Override
        public void onNegativeClick(Dialog dialog) {
            dialog.dismiss();
        }
    }

    /** Keeps the entered height; the picker stays open on none. */
    public static final class HeightEntered implements BaseDialog.DatePickerListener {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public HeightEntered(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPositiveClick(Dialog dialog) {
            // The cast needs this listener to be set on a HeightPicker.
            HeightPicker picker = (HeightPicker) dialog;
            if (picker.isValid()) {
                UserDetails.setHeight(picker.getHeight());
                dialog.dismiss();
                presenter.reload();
            }
        }

        @Override
        public void onNegativeClick(Dialog dialog) {
            dialog.dismiss();
        }
    }

    /** Keeps the picked activity level. */
    public static final class ActivityLevelSelected implements ActivityLevelPicker.ActivityLevelListener {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public ActivityLevelSelected(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onActivityLevelSelected(ActivityLevel activityLevel) {
            // Stored statically on NeoHealthProfile before the reload.
            NeoHealthProfile.setActivityLevel(activityLevel);
            presenter.reload();
        }
    }

    /** The scale is connected: it gets the profile, and can measure. */
    public static final class DeviceConnected implements Action1<Object> {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public DeviceConnected(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object event) {
            // The profile goes to the scale first, and then measuring is enabled in the accent
            // color.
            presenter.sendProfile();
            presenter.view.enableMeasureNow(presenter.primaryColor.getColor());
        }
    }

    /** A weighing came in: it is shown. */
    public static final class MeasurementReceived implements Action1<NeoHealthMeasurement> {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public MeasurementReceived(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(NeoHealthMeasurement measurement) {
            // The navigator opens the result screen for the weighing that came in.
            presenter.navigator.openNeoHealthOnyxMeasurement(measurement);
        }
    }

    /** The scale is not connected: it can't measure. */
    public static final class DeviceDisconnected implements Action1<Object> {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public DeviceDisconnected(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object event) {
            // Measuring stays disabled until DeviceConnected enables it again.
            presenter.view.disableMeasureNow();
        }
    }

    /** Bluetooth turned on connects the paired scale; turned off, the scale is gone. */
    public static final class BluetoothStateChanged implements Action1<Boolean> {
        private final NeoHealthOnyxSettingsPresenter presenter;

        public BluetoothStateChanged(NeoHealthOnyxSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Boolean enabled) {
            // The Bluetooth source emits only true or false, so this unboxing gets a value.
            if (enabled) {
                // Going through updateScale means a scale that is already connected gets the
                // profile, and a paired scale gets connected.
                presenter.updateScale();
            } else {
                // Turning Bluetooth off drops the connection in the repository, with no check of
                // whether it was connected.
                presenter.neoHealthRepository.disconnect();
            }
        }
    }
}
