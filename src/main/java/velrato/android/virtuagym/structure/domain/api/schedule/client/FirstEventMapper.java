/*
 * Turns the event list from a parsed response into its first ScheduleEventJsonModel.
 * ScheduleApi.getEvent applies the shared, stateless INSTANCE as the last map step.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.client;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

// Maps a parsed event list to its first event.
final class FirstEventMapper<T, R> implements Func1<T, R> {
    public static final FirstEventMapper INSTANCE = new FirstEventMapper();

    FirstEventMapper() {
    }

    @Override
    public final Object call(Object o) {
        List list = (List) o;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // Kotlin's first throws NoSuchElementException on an empty list, and RxJava's map step
        // passes that on as onError.
        return (ScheduleEventJsonModel) CollectionsKt.first(list);
    }
}
