/*
 * Logs the user out by ending the Intercom session, clearing sync subscriptions and then returning
 * the Observable from userRepository.logout(). Dependencies arrive through field injection, with
 * an empty injectable constructor.
 */
package velrato.android.virtuagym.structure.domain.logout;

import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.user.UserRepository;

import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;

import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;

import rx.Observable;

public final class LogoutInteractor implements SessionHandler {

    @Inject
    public UserRepository userRepository;
    @Inject
    public SubscriptionHelper syncManager;
    @Inject
    public IntercomIdentifier intercomIdentifier;

    @Inject
    public LogoutInteractor() {
    }

    /**
     * The Intercom logout and the subscription clearing run at call time, before the repository's
     * Observable is returned to the caller.
     */
    @Override
    public final Observable logout() {
        Intercom.client().logout();
        SubscriptionHelper.clearSubscriptions();
        return userRepository.logout();
    }
}
