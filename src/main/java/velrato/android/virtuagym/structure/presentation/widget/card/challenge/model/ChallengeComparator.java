/*
 * Sorts challenges first by their finished flag and then by end time, ascending.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.model;

import java.util.Comparator;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

/**
 * Orders the challenges of the card: those still running before the finished ones, and among them the one that ends
 * first.
 */
public class ChallengeComparator implements Comparator<Challenge> {

    @Override
    public int compare(Challenge first, Challenge second) {
        if (first.isFinished != second.isFinished) {
            // A finished first challenge against a running second gives 1, which sorts it later;
            // the reverse gives -1.
            return first.isFinished ? 1 : -1;
        }
        // Same status: an end time of 100 sorts before 200, and equal times compare as 0.
        return Long.compare(first.endTime, second.endTime);
    }
}
