/*
 * Rx mapping step that sorts a list of challenges in place with ChallengeComparator and returns
 * that same list object, so later steps see the sorted original.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.model;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class ChallengeSorter<T, R> implements Func1<T, R> {
    public static final ChallengeSorter INSTANCE = new ChallengeSorter();

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        // A null list fails this check and throws instead of passing through.
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // Only sort when there is more than one challenge.
        if (list.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(list, (Comparator) new ChallengeComparator());
        }
        return list;
    }

    ChallengeSorter() {
    }
}
