/*
 * The injectable NeoHealth Go that NeoHealthGoController records its syncs on.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import javax.inject.Inject;

/**
 * The user's NeoHealth Go, as the screens get it injected.
 */
public final class NeoHealthGo extends NeoHealthGoDevice {

    @Inject
    public NeoHealthGo() {
    }
}
