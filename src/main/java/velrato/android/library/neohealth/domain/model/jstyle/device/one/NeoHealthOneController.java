/*
 * Binds WristbandController to the NeoHealth One. Injection supplies the repository and the
 * NeoHealthOne instance, so syncData records its last sync time on that injected device.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import javax.inject.Inject;

import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.WristbandController;

/**
 * Connects to the NeoHealth One and syncs it.
 */
public class NeoHealthOneController extends WristbandController {

    @Inject
    public NeoHealthOneController(NeoHealthRepository repository, NeoHealthOne device) {
        super(repository, device);
    }
}
