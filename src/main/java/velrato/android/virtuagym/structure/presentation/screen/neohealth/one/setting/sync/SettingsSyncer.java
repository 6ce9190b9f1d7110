/*
 * Pushes the user's local settings to the connected device. syncSettings subscribes to the
 * repository's connection state, and on each true emission queues settings on DeviceSettings and
 * calls send; false emissions do nothing, and errors go to DefaultErrorAction. The public
 * deviceConnected flag, only read here, picks either a short path that resends the device name or
 * a full path that opens a session and sends time format, steps target, profile, user info and
 * last sync time. Subscriptions gather in a public composite that the out-of-range action clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync;

import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.data.model.UserProfile;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.user.UserInfo;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.DeviceName;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.TimeFormat;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.DeviceSettings;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Publishes local settings to the NeoHealth device.
 */
public final class SettingsSyncer {

  /**
   * Each syncSettings call adds one subscription here; clearing it stops further sends.
   */
  public CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * While false, every connected emission sends the full setting set; when true, only the name is
   * resent.
   */
  public boolean deviceConnected = false;

  @Inject public NeoHealthRepository neoHealthRepository;

  @Inject public UserDetails settings;

  @Inject public DeviceSettings deviceSettings;

  @Inject public UserProfile userProfile;

  @Inject public ResourceRetriever resourceRetriever;

  @Inject public DateFormatter progressFormatter;

  @Inject public NeoHealthDevice device;

  @Inject public SettingsSyncer() {
  }

  public void syncSettings() {
    // Calling this twice leaves two live subscriptions, and each one sends on every true emission.
    subscriptions.add(neoHealthRepository.isDeviceConnected().subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean connected) {
        if (connected) {

          // NeoHealthDevice may be connected and we won't have to send all settings.
          if (deviceConnected) {
            // The name is wrapped in DeviceName and its value field is passed on.
            deviceSettings.setDeviceName(new DeviceName(NeoHealthDevice.getName()).value);
          } else {
            TimeFormat.HourFormat hourFormat =
                UserDetails.is24HourFormat() ? TimeFormat.HourFormat._24_HOUR
                    : TimeFormat.HourFormat._12_HOUR;
            // The hour format follows the user's 24-hour preference.
            deviceSettings.setTimeFormat(hourFormat);

            // Initially send start session.
            deviceSettings.startSession();

            deviceSettings.setStepsTarget(NeoHealthDevice.getStepsTarget());
            deviceSettings.setUserProfile(userProfile);
            // Weight is rounded to the nearest whole number, so 72.5 is sent as 73.
            deviceSettings.setUserInfo(new UserInfo(UserDetails.getGender(), UserDetails.getAge(),
                UserDetails.getHeight(), Math.round(UserDetails.getWeight())));

            // The last sync time comes from the injected device instance, whereas name and steps
            // target come from static getters.
            Timestamp lastSync = device.getLastSyncTime();

            deviceSettings.setLastSync(lastSync);
          }
          // send runs in both branches, after all set calls for that branch.
          deviceSettings.send();
        }
      }
    }, new DefaultErrorAction()));
  }
}
