/*
 * Reduces the list of mapped events to its first element as a ScheduleEvent. loadEvent uses the
 * shared instance after EventListMapper.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class FirstEventFunc<T, R> implements Func1<T, R> {
    public static final FirstEventFunc instance = new FirstEventFunc<>();

    FirstEventFunc() {
    }

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // Kotlin's first throws NoSuchElementException on an empty list, which sends the load to
        // its error handler.
        return (ScheduleEvent) kotlin.collections.CollectionsKt.first(list);
    }
}
