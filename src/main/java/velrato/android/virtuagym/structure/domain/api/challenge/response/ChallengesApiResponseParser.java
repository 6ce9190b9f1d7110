/*
 * Works like the single-challenge parser but names ChallengesApiResponse, so a list answer yields
 * its ChallengeJsonModel items; Dagger creates it with the empty @Inject constructor.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.jsonmodel.ChallengeJsonModel;

public class ChallengesApiResponseParser extends ResponseParser<ChallengesApiResponse, ChallengeJsonModel> {

    @Inject
    public ChallengesApiResponseParser() {
    }

    @Override
    protected Class<ChallengesApiResponse> getResponseClass() {
        return ChallengesApiResponse.class;
    }
}
