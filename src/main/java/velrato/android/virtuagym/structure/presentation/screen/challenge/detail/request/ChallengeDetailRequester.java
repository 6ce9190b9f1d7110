/*
 * Asks the challenge API to join or leave a challenge for the signed-in user in their club, and
 * returns the reply as a Single passed through ObservableUtils.applySchedulers. The two injected
 * fields stay null until injection fills them, so fetchChallenge must not run before that.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.request;

import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.structure.domain.api.challenge.ChallengeApi;
import velrato.android.virtuagym.structure.domain.api.challenge.request.ChallengeJoinRequest;

import javax.inject.Inject;

import rx.Single;

public final class ChallengeDetailRequester {
    @Inject public UserDetails userDetails;
    @Inject public ChallengeApi challengeRequester;

    @Inject
    public ChallengeDetailRequester() {
    }

    /**
     * Despite its name this sends a join request: the join flag travels in the
     * ChallengeJoinRequest body, and the club id and user id go alongside the challenge id.
     */
    public final Single<ApiResponse> fetchChallenge(int challengeId, boolean join) {
        ChallengeApi challengeApi = this.challengeRequester;
        // The club comes from the injected user details, while the user id comes from the static
        // UserDetails.getCurrentUserId.
        int clubId = this.userDetails.getClubId();
        boolean b = join;
        return ObservableUtils.applySchedulers(challengeApi.joinChallenge(challengeId, UserDetails.getCurrentUserId(), clubId, new ChallengeJoinRequest(b)).toSingle());
    }
}
