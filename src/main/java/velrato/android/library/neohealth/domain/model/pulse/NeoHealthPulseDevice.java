/*
 * Passes "neohealth.pulse" to the NeoHealthDevice constructor and adds nothing else.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

/**
 * The NeoHealth Pulse heart-rate sensor.
 */
public class NeoHealthPulseDevice extends NeoHealthDevice {

    public NeoHealthPulseDevice() {
        super("neohealth.pulse");
    }
}
