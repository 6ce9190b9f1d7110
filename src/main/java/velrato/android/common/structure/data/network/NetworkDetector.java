package velrato.android.common.structure.data.network;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserDetails;

/**
 * Whether the device can reach the network now.
 */
public class NetworkDetector {

    @Inject
    public NetworkDetector() {
    }

    public boolean isConnected() {
        return !UserDetails.isOffline();
    }
}
