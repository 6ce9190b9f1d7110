/*
 * Binds the shared ResponseParser to ChallengeApiResponse, the class named by getResponseClass, so
 * a single-challenge answer comes out as ChallengeJsonModel items; Dagger makes it through the
 * empty @Inject constructor.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.jsonmodel.ChallengeJsonModel;

public class ChallengeApiResponseParser extends ResponseParser<ChallengeApiResponse, ChallengeJsonModel> {

    @Inject
    public ChallengeApiResponseParser() {
    }

    @Override
    protected Class<ChallengeApiResponse> getResponseClass() {
        return ChallengeApiResponse.class;
    }
}
