/*
 * Keeps one Bluetooth link in static state, so every injected instance shares the same connection,
 * connected flag and event stream. connect and disconnect change the link, and write sends packets
 * over it. Each loss goes through lost, which clears the link, sets the flag to false and posts
 * the cause. Observers read the flag through isDeviceConnected and the events through events().
 */
package velrato.android.library.neohealth.data.repository;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;

/**
 * The connection to one NeoHealth device at a time, shared by all its users: it connects by address, writes
 * packets and tells of the connection's changes. A device that can't be reached, or stops answering, is out of
 * range.
 */
public class NeoHealthRepository {

    /** What happens to the connection; measurements come on the same stream. */
    public enum Event {
        CONNECTED,
        DISCONNECTED,
        OUT_OF_RANGE
    }

    /**
     * Starts as false and replays its latest value to each new subscriber.
     */
    private static final BehaviorSubject<Boolean> connected = BehaviorSubject.create(false);
    /**
     * No replay: a subscriber sees only the events posted after it subscribed.
     */
    private static final PublishSubject<Object> events = PublishSubject.create();
    private static BluetoothLink link;

    @Inject
    public NeoHealthRepository() {
    }

    /** The connection's state now and at each change. */
    public Observable<Boolean> isDeviceConnected() {
        return connected.distinctUntilChanged();
    }

    public static Observable<Object> events() {
        return events;
    }

    public static void post(Object event) {
        events.onNext(event);
    }

    /** Connects to the device with the address, leaving the one connected before; nothing if it is the same. */
    public void connect(String macAddress) {
        if (link != null && link.getAddress().equals(macAddress)) {
            return;
        }
        // Any previous link is closed first, so DISCONNECTED is posted before the outcome of the
        // new attempt.
        disconnect();
        BluetoothLink opened = BluetoothLink.connect(macAddress);
        if (opened == null) {
            post(Event.OUT_OF_RANGE);
            return;
        }
        link = opened;
        connected.onNext(true);
        post(Event.CONNECTED);
    }

    public void disconnect() {
        if (link != null) {
            link.close();
            lost(Event.DISCONNECTED);
        }
    }

    /** Writes a packet to the connected device: its answer, or null when there is no device to answer. */
    public byte[] write(byte[] packet) {
        if (link == null) {
            return null;
        }
        byte[] answer = link.write(packet);
        if (answer == null) {
            // A missing answer counts as the device having gone out of range, and the null is
            // still returned to the caller.
            lost(Event.OUT_OF_RANGE);
        }
        return answer;
    }

    private void lost(Event event) {
        link = null;
        connected.onNext(false);
        post(event);
    }
}
