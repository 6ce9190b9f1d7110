package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

import java.util.List;

import kotlin.d.b.e;

import rx.b.f;

/**
 * Picks the first event from the list made by EventListMapper, so the load yields one
 * ScheduleEvent rather than a list.
 */
public final class FirstEventFunc<T, R> implements f<T, R> {
    public static final FirstEventFunc instance = new FirstEventFunc<>();

    FirstEventFunc() {
    }

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        e.a(list, "it");
        return (ScheduleEvent) kotlin.a.f.b(list);
    }
}
