package velrato.android.library.heartrate;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for a Bluetooth LE heart-rate sensor (no sensor library is served). It is there when the phone has
 * Bluetooth LE and its Bluetooth is on; a measurement is a simulated pulse, one reading a second on the main thread, that climbs from
 * rest towards an exercise rate.
 */
public class HeartRateDevice {
    private static final int RESTING_BPM = 70;
    private static final int EXERCISE_BPM = 150;

    private final Context context;

    @Inject
    public HeartRateDevice(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The beats per minute, each second from the subscription on. */
    public Observable<Integer> measure() {
        return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(second ->
                (int) (EXERCISE_BPM - (EXERCISE_BPM - RESTING_BPM) * Math.exp(-second / 60.0)));
    }
}
