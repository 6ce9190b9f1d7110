/*
 * The injectable NeoHealth One that NeoHealthOneController records its syncs on.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import javax.inject.Inject;

/**
 * The user's NeoHealth One, as the screens get it injected.
 */
public final class NeoHealthOne extends NeoHealthOneDevice {

    @Inject
    public NeoHealthOne() {
    }
}
