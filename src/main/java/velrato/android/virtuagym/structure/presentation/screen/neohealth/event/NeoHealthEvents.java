/*
 * Turns device and Bluetooth signals into subscriptions that screens hold and later release. The
 * connection methods make a new NeoHealthRepository on each call and filter its connected flag.
 * The range and measurement methods filter the repository's static event stream. The Bluetooth
 * method wraps a broadcast receiver that lives only as long as its subscription. Every method
 * subscribes at once and returns the Subscription, so the caller owns it and has to unsubscribe
 * it, for example in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.event;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;
import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;

/**
 * What the NeoHealth devices and the phone's Bluetooth tell the screens. The connected and disconnected
 * subscriptions hear the connection's state at once, then each change.
 */
public class NeoHealthEvents {

    @Inject
    public NeoHealthEvents() {
    }

    public static Subscription subscribeToDeviceConnected(Action1<Object> action) {
        return new NeoHealthRepository().isDeviceConnected().filter(connected -> connected).subscribe(action);
    }

    public static Subscription subscribeToDeviceDisconnected(Action1<Object> action) {
        return new NeoHealthRepository().isDeviceConnected().filter(connected -> !connected).subscribe(action);
    }

    /** A device that could not be reached, or stopped answering. */
    public static Subscription subscribeToDeviceOutOfRange(Action1<Object> action) {
        // Only events equal to OUT_OF_RANGE get through, and the action receives the event object
        // itself.
        return NeoHealthRepository.events().filter(event -> event == NeoHealthRepository.Event.OUT_OF_RANGE)
                .subscribe(action);
    }

    public static Subscription subscribeToMeasurementReceived(Action1<NeoHealthMeasurement> action) {
        // ofType lets through and casts only the items that are measurements, and drops every
        // other event.
        return NeoHealthRepository.events().ofType(NeoHealthMeasurement.class).subscribe(action);
    }

    /** Hears whether Bluetooth is on, each time it is turned on or off. */
    public static Subscription subscribeToBluetoothStateChanged(Action1<Boolean> action) {
        // A receiver is registered for each subscription, so two subscribers register two
        // receivers.
        return Observable.<Boolean>create(subscriber -> {
            Context context = VelratoAppBase.instance;
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    // In-between states are skipped, so each switch gives exactly one value:
                    // STATE_TURNING_ON is ignored, and the STATE_ON that follows gives true.
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        subscriber.onNext(state == BluetoothAdapter.STATE_ON);
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // Unsubscribing unregisters the receiver; without this it would stay registered after
            // the caller let go.
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        }).subscribe(action);
    }
}
