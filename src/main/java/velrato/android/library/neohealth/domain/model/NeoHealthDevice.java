/*
 * Stores one NeoHealth device's settings in the app preferences, each under the subclass's key
 * plus a suffix: .mac for the paired address, .auto_sync, and .last_sync in milliseconds. pair
 * looks for a device in range and saves its address, after which isPaired is true. The name and
 * steps target use fixed keys without the device key, so every device reads and writes the same
 * values.
 */
package velrato.android.library.neohealth.domain.model;

import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;

/**
 * A NeoHealth device of the user, kept in the preferences under its own key: the address it was paired with,
 * whether it syncs on its own, and when it last synced. The wristband's name and daily steps target, which the
 * user sets in its settings, are shared by the wristbands.
 */
public abstract class NeoHealthDevice {
    private static final String DEFAULT_NAME = "NeoHealth";

    private final String key;

    protected NeoHealthDevice(String key) {
        // This is the prefix of every per-device preference key; a key k gives k.mac, k.auto_sync
        // and k.last_sync.
        this.key = key;
    }

    protected static AppPreferences prefs() {
        return CommonApp.prefs;
    }

    public static String getDefaultName() {
        return DEFAULT_NAME;
    }

    public static String getName() {
        return prefs().getString("neohealth.device_name", DEFAULT_NAME);
    }

    public static void setName(String name) {
        prefs().putString("neohealth.device_name", name);
    }

    /** The daily steps target; 0 while unset. */
    public static int getStepsTarget() {
        return prefs().getInt("neohealth.steps_target", 0);
    }

    public static void setStepsTarget(int steps) {
        prefs().setInt("neohealth.steps_target", steps);
    }

    /** The Bluetooth address the device was paired with, or null. */
    public String getMacAddress() {
        return prefs().getString(key + ".mac", null);
    }

    /** Pairs with the device in range, if one is: whether it found one. */
    public boolean pair() {
        String address = BluetoothLink.findInRange();
        if (address != null) {
            // A failed search leaves any address saved before untouched.
            prefs().putString(key + ".mac", address);
        }
        return address != null;
    }

    public boolean isPaired() {
        return getMacAddress() != null;
    }

    public boolean isAutoSyncEnabled() {
        // Auto sync counts as on until a value is stored.
        return prefs().getBoolean(key + ".auto_sync", true);
    }

    /** The last sync with the device, or null before the first. */
    public Timestamp getLastSyncTime() {
        long millis = prefs().getLong(key + ".last_sync");
        // A value of zero or less means the device has never synced; otherwise the stored
        // milliseconds become a Timestamp.
        return millis > 0 ? Timestamp.fromMillis(millis) : null;
    }

    public void setLastSyncTime(Timestamp time) {
        prefs().putLong(key + ".last_sync", time.getMillis());
    }
}
