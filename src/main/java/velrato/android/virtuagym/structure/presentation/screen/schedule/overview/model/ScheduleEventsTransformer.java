/*
 * Supplies three Rx Func1 steps for loading a schedule. ActiveEventFilter keeps the schedules
 * still in force, EventFilterMapper drops hidden events and converts the rest through the injected
 * ScheduleEventMapper, and EventSorter returns events ordered by start time. Both filters build
 * new lists and leave their input untouched. ActiveEventFilter and EventSorter hold no state and
 * are shared through INSTANCE. EventFilterMapper is an inner class that reads the transformer's
 * mapper each time it runs, so the transformer must be injected before it is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.model;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

public final class ScheduleEventsTransformer {

    /**
     * Set by injection after construction. EventFilterMapper dereferences it on every call, so a
     * call made before injection throws a NullPointerException.
     */
    @Inject
    public ScheduleEventMapper scheduleEventMapper;

    @Inject
    public ScheduleEventsTransformer() {
    }

    // Keeps only the schedules whose expired flag is not set.
    public static final class ActiveEventFilter<T, R> implements Func1<T, R> {
        /**
         * Holds no state, so one shared instance serves every stream.
         */
        public static final ScheduleEventsTransformer.ActiveEventFilter INSTANCE = new ScheduleEventsTransformer.ActiveEventFilter();

        @Override
        public final Object call(Object it) {
            // The argument must be a List of ScheduleJsonModel; any other element type throws a
            // ClassCastException at the cast below.
            List scheduleJsonModels = (List) it;
            Iterable iterable = (Iterable) scheduleJsonModels;
            Collection destination = (Collection) (new ArrayList());
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                ScheduleJsonModel schedule = (ScheduleJsonModel) element;
                // Any non-zero isExpired value excludes the schedule. For example, flags 0, 1, 0
                // keep the first and third schedules, and an empty list yields an empty list.
                boolean isActive = schedule.isExpired == 0;
                if (isActive) {
                    destination.add(element);
                }
            }

            return (List) destination;
        }

        public ActiveEventFilter() {
        }
    }

    // Drops deleted or cancelled events and maps the rest to schedule events.
    public final class EventFilterMapper<T, R> implements Func1<T, R> {
        @Override
        public final Object call(Object it) {
            List jsonModels = (List) it;
            Iterable iterable = (Iterable) jsonModels;
            Collection destination = (Collection) (new ArrayList());
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                ScheduleEventJsonModel jsonModel = (ScheduleEventJsonModel) element;
                // Both flags must be zero to keep an event: deleted 0 with cancelled 1 drops it,
                // and so does deleted 1 with cancelled 0.
                boolean isVisible = jsonModel.deleted == 0 && jsonModel.cancelled == 0;
                if (isVisible) {
                    destination.add(element);
                }
            }

            List filteredJsonModels = (List) destination;
            // Read from the enclosing transformer at call time, not captured when this filter is
            // created.
            ScheduleEventMapper mapper = scheduleEventMapper;
            return mapper.fromJsonModels(filteredJsonModels);
        }

        public EventFilterMapper() {
        }
    }

    public static final class EventSorter<T, R> implements Func1<T, R> {
        public static final ScheduleEventsTransformer.EventSorter INSTANCE = new ScheduleEventsTransformer.EventSorter();

        @Override
        public final Object call(Object it) {
            List scheduleEvents = (List) it;
            // sortedWith returns a new list. Its sort is stable, so events with equal start times
            // keep their incoming order.
            return CollectionsKt.sortedWith((Iterable) scheduleEvents, (Comparator) (new Comparator<ScheduleEvent>() {
                // Orders events by their start time.
                @Override
                public int compare(ScheduleEvent first, ScheduleEvent second) {
                    long firstStart = first.start.getMillis();
                    long secondStart = second.start.getMillis();
                    // Returns -1, 0 or 1 from the two millisecond values, so an earlier start
                    // sorts first; for example, 9:00 against 10:00 gives -1.
                    return firstStart < secondStart ? -1 : (firstStart == secondStart ? 0 : 1);
                }
            }));
        }

        public EventSorter() {
        }
    }
}
