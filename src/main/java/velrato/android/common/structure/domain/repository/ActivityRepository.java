package velrato.android.common.structure.domain.repository;

import javax.inject.Inject;

/**
 * The user's activities. Nothing reads it yet beyond its injection.
 */
public class ActivityRepository {

    @Inject
    public ActivityRepository() {
    }
}
