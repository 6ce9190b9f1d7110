package velrato.android.common.structure.domain.repository;

import javax.inject.Inject;

/**
 * The data the app keeps, as the screens get it injected. None of them reads from it yet.
 */
public class DataRepository {

    @Inject
    public DataRepository() {
    }
}
