package velrato.android.common.structure.data.session;

import rx.Observable;

/**
 * Signs the user out.
 */
public interface SessionHandler {

    /** Signs out when subscribed to. */
    Observable<?> logout();
}
