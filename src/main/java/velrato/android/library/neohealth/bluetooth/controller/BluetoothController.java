/*
 * Reports whether the phone's Bluetooth is on; getDefaultAdapter returns null on a device without
 * Bluetooth, which counts as off.
 */
package velrato.android.library.neohealth.bluetooth.controller;

import android.bluetooth.BluetoothAdapter;

import javax.inject.Inject;

/**
 * The phone's Bluetooth.
 */
public class BluetoothController {

    @Inject
    public BluetoothController() {
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
