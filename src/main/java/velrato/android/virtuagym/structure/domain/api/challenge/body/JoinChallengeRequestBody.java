package velrato.android.virtuagym.structure.domain.api.challenge.body;

import velrato.android.common.structure.domain.api.JsonRequestBody;

/**
 * The body of a join call; ChallengeJoinRequest is the one the app sends.
 */
public class JoinChallengeRequestBody extends JsonRequestBody {
}
