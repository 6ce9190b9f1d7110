/*
 * Base class for the wristband controllers. connect passes the MAC address to the repository.
 * syncData sends the current time as a SET_TIME packet. It records that same instant on the device
 * only when the wristband answers and does not refuse. The subclass fixes the repository and the
 * device when it constructs this class.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;

/**
 * Connects to a J-Style wristband and syncs it.
 */
public abstract class WristbandController {
    private final NeoHealthRepository repository;
    private final NeoHealthDevice device;

    protected WristbandController(NeoHealthRepository repository, NeoHealthDevice device) {
        this.repository = repository;
        this.device = device;
    }

    public void connect(String macAddress) {
        repository.connect(macAddress);
    }

    /** Sets the connected wristband's clock to now; once it takes it, this is the device's last sync. */
    public void syncData() {
        Timestamp now = Timestamp.now();
        // The seconds are narrowed to int and then packed as four big-endian bytes.
        byte[] answer = repository.write(Packet.build(Packet.SET_TIME, Packet.intBytes((int) now.getSeconds())));
        if (answer != null && !Packet.isRefused(answer)) {
            device.setLastSyncTime(now);
        }
    }
}
