/*
 * Passes "neohealth.one" to the NeoHealthDevice constructor, and NeoHealthOne inherits this.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

/**
 * The NeoHealth One wristband.
 */
public class NeoHealthOneDevice extends NeoHealthDevice {

    public NeoHealthOneDevice() {
        super("neohealth.one");
    }
}
