package velrato.android.library.neohealth.bluetooth;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bluetooth LE link to the NeoHealth devices, which can't be had here. The devices are
 * {@link SimulatedDevice}s, reachable while they are in range; a link writes a packet to its device and returns
 * the device's answer, or null once the device has left range or the link is closed.
 */
public final class BluetoothLink {
    private static final Map<String, SimulatedDevice> inRange = new HashMap<>();

    private final SimulatedDevice device;
    private boolean open = true;

    private BluetoothLink(SimulatedDevice device) {
        this.device = device;
    }

    public static synchronized void bringInRange(SimulatedDevice device) {
        inRange.put(device.address, device);
    }

    public static synchronized void takeOutOfRange(String address) {
        inRange.remove(address);
    }

    /** The address of a device in range, as a scan finds it, or null when none is. */
    public static synchronized String findInRange() {
        return inRange.isEmpty() ? null : inRange.keySet().iterator().next();
    }

    /** A link to the device with the address, or null when no such device is in range. */
    public static synchronized BluetoothLink connect(String address) {
        SimulatedDevice device = inRange.get(address);
        return device == null ? null : new BluetoothLink(device);
    }

    public String getAddress() {
        return device.address;
    }

    public byte[] write(byte[] packet) {
        synchronized (BluetoothLink.class) {
            if (!open || inRange.get(device.address) != device) {
                return null;
            }
        }
        return device.answer(packet);
    }

    public void close() {
        open = false;
    }
}
