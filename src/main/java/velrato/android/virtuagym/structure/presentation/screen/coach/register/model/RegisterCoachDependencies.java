package velrato.android.virtuagym.structure.presentation.screen.coach.register.model;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.access.email.EmailAccessRequester;
import velrato.android.common.structure.domain.api.user.requester.UserRequester;
import velrato.android.common.structure.domain.model.user.UserMapper;
import velrato.android.virtuagym.structure.domain.api.freemium.api.FreemiumApi;
import velrato.android.virtuagym.structure.domain.preload.DataPreloader;

/**
 * Dependencies for RegisterCoach
 */
public final class RegisterCoachDependencies {

    /**
     * Each field is injected. registerCoach needs userMapper, userRequester and
     * portalRequester to be set, and throws at the first one that is not.
     */
    @Inject public EmailAccessRequester emailAccessRequester;
    @Inject public FreemiumApi portalRequester;
    @Inject public UserDetails sessionStore;
    @Inject public UserRequester userRequester;
    @Inject public UserMapper userMapper;
    @Inject public DataPreloader preloader;

    @Inject
    public RegisterCoachDependencies() {
    }
}
