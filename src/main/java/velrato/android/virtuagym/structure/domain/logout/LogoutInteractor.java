package velrato.android.virtuagym.structure.domain.logout;

import velrato.android.common.structure.data.auth.SessionHandler;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.user.UserRepository;

import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;

import io.intercom.android.sdk.Intercom;

import rx.i;

public final class LogoutInteractor implements SessionHandler {

    public UserRepository userRepository;
    public SubscriptionHelper syncManager;
    public IntercomIdentifier intercomIdentifier;

    /**
     * Intercom and sync subscriptions are cleared first. The caller receives the value returned by
     * the user repository's logout.
     */
    @Override
    public final i logout() {
        Intercom.client().logout();
        SubscriptionHelper.clearSubscriptions();
        return userRepository.logout();
    }
}
