/*
 * Unwraps a one-element challenge list for the detail chain.
 */
package velrato.android.virtuagym.structure.domain.api.challenge;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

// Takes the single challenge out of a mapped list.
final class FirstItemMapper implements Func1<List<Challenge>, Challenge> {
    /**
     * It holds no state, so one shared instance serves every chain.
     */
    public static final FirstItemMapper INSTANCE = new FirstItemMapper();

    FirstItemMapper() {
    }

    @Override
    public final Challenge call(List<Challenge> list) {
        // Kotlin's first throws NoSuchElementException on an empty list, which errors the
        // observable.
        return CollectionsKt.first(list);
    }
}
