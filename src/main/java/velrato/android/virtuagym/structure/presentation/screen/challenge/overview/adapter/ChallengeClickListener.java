/*
 * Callbacks for taps in the challenge list, one for the row and one for its join button.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

/**
 * Hears taps on a challenge of the list: on the row, and on its join button.
 */
public interface ChallengeClickListener {
    void onChallengeClicked(Challenge challenge);

    void onChallengeJoinClicked(Challenge challenge);
}
