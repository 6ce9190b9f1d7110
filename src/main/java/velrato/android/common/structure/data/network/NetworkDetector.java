package velrato.android.common.structure.data.network;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserDetails;

/**
 * Whether the device has a network connection now.
 */
public class NetworkDetector {

    @Inject
    public NetworkDetector() {
    }

    public boolean isOnline() {
        return !UserDetails.isOffline();
    }

    public boolean isConnected() {
        return isOnline();
    }
}
