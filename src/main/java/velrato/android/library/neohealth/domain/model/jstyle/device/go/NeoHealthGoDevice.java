/*
 * Passes "neohealth.go" to the NeoHealthDevice constructor, and NeoHealthGo inherits this.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

/**
 * The NeoHealth Go wristband.
 */
public class NeoHealthGoDevice extends NeoHealthDevice {

    public NeoHealthGoDevice() {
        super("neohealth.go");
    }
}
