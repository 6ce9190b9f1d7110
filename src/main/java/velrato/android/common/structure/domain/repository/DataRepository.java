package velrato.android.common.structure.domain.repository;

import javax.inject.Inject;

/**
 * The app's stored data, for the screens that are handed it.
 */
public class DataRepository {

    @Inject
    public DataRepository() {
    }
}
