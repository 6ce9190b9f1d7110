/*
 * Binds WristbandController to the NeoHealth Go. Injection supplies the repository and the
 * NeoHealthGo instance, so syncData records its last sync time on that injected device.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import javax.inject.Inject;

import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.WristbandController;

/**
 * Connects to the NeoHealth Go and syncs it.
 */
public class NeoHealthGoController extends WristbandController {

    @Inject
    public NeoHealthGoController(NeoHealthRepository repository, NeoHealthGo device) {
        super(repository, device);
    }
}
