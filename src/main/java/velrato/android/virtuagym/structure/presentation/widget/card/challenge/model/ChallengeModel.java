/*
 * A holder that field injection fills with the challenge API and the user details; callers read
 * both straight off its public fields.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.model;

import javax.inject.Inject;

import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.structure.domain.api.challenge.ChallengeApi;

/**
 * What the challenge card loads its challenges with: the API and the signed-in user.
 */
public class ChallengeModel {
    /**
     * Null until injection has run on this object.
     */
    @Inject public ChallengeApi challengeRequester;
    @Inject public UserDetails userDetails;

    @Inject
    public ChallengeModel() {
    }
}
