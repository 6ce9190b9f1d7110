/*
 * Tells the list adapter how to compare two challenge lists: rows match by id, and a matched row
 * is redrawn only when the challenges differ by equals.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import android.support.v7.util.DiffUtil;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeDiffCallback extends DiffUtil.ItemCallback<Challenge> {

    public ChallengeDiffCallback() {
    }

    @Override
    public final boolean areItemsTheSame(Challenge oldItem, Challenge newItem) {
        // The comparison is null-safe: a null item counts as having a null id, so two null items,
        // or two items with null ids, match.
        return Intrinsics.areEqual(oldItem != null ? (Object) oldItem.id : null, newItem != null ? (Object) newItem.id : null);
    }

    @Override
    public final boolean areContentsTheSame(Challenge oldItem, Challenge newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
