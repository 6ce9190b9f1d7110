/*
 * Rx action run with an ignored value: it marks the device ready on screen, dismisses the dialog,
 * clears the syncer's subscriptions, disconnects the repository, cancels pending device settings
 * and shows a long not-in-range toast.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.widget.Toast;

import velrato.android.virtuagym.pro.coachcarleigh.R;

import rx.functions.Action1;

public final class BluetoothOutOfRangeAction implements Action1<Object> {

  private final SettingsPresenter presenter;

  public BluetoothOutOfRangeAction(SettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void call(Object o) {
    presenter.showDeviceReady();
    presenter.dialog.dismiss();
    // Clearing comes before the disconnect, so any subscriptions added by syncSettings are removed
    // by then.
    presenter.syncer.subscriptions.clear();
    presenter.syncer.neoHealthRepository.disconnect();
    presenter.syncer.deviceSettings.cancel();
    Toast.makeText(presenter.context,
        presenter.stringResolver.getString(R.string.bluetooth_device_not_in_range),
        Toast.LENGTH_LONG).show();
  }
}
