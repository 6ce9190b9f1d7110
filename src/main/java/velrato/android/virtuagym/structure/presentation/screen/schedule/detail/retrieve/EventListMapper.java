/*
 * Turns one ScheduleEventJsonModel from the schedule API into the result of ScheduleEventMapper,
 * for use inside loadEvent's flatMap. It reads the mapper from the interactor at each call, and
 * throws while that mapper is null.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class EventListMapper<T, R> implements Func1 {
    final ScheduleEventRetrieveInteractor interactor;

    public EventListMapper(ScheduleEventRetrieveInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final Object call(Object obj) {
        ScheduleEventJsonModel it = (ScheduleEventJsonModel) obj;
        ScheduleEventMapper scheduleEventMapper = interactor.scheduleEventMapper;
        if (scheduleEventMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleEventMapper");
        }
        // The mapper takes a list, so the single model is wrapped in a one-element list first.
        return scheduleEventMapper.map(kotlin.collections.CollectionsKt.listOf(new ScheduleEventJsonModel[]{it}));
    }
}
