/*
 * A JSON body carrying one boolean, set once in the constructor.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.request;

import org.json.JSONException;

import velrato.android.virtuagym.structure.domain.api.challenge.body.JoinChallengeRequestBody;

/**
 * Joins ({"join": true}) or leaves ({"join": false}) a challenge.
 */
public class ChallengeJoinRequest extends JoinChallengeRequestBody {

    public ChallengeJoinRequest(boolean join) {
        try {
            put("join", join);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
