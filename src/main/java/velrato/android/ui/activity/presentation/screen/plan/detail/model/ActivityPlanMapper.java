/*
 * Builds the adapter list for the plan detail screen from a plan definition and its activity
 * items. CreateItems is an rx Func2 bound to an injected mapper. It puts a PlanHeaderItem first,
 * then the activities. When there is more than one workout group, it adds a numbered
 * WorkoutGroupHeaderItem before each run of one group. The combined list goes through
 * LinkedActivitiesGrouper with ActivityListWrapper, and the result is packed into
 * ActivityPlanItems with the distinct group count and per-muscle-group counts. Injection must
 * finish before call runs, since call reads the injected fields.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.db.plan.WorkoutRepository;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.ui.activity.presentation.screen.activity.list.linked.grouping.LinkedActivitiesGrouper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func2;

/**
 * Provides the plan definition and activities as list items.
 */
public final class ActivityPlanMapper {

    @Inject public PlanDataSource planDataSource;
    /**
     * Read by CreateItems.call; if injection left it null, call throws an uninitialized-property
     * exception before building any item.
     */
    @Inject public PlanHeaderItemMapper headerItemMapper;
    @Inject public ActivityItemMapper activityItemMapper;
    /**
     * CreateItems.call throws an uninitialized-property exception if this field was not injected.
     */
    @Inject public LinkedActivitiesGrouper linkedActivitiesGrouper;
    @Inject public WorkoutRepository planDefinitionRepository;
    @Inject public WorkoutRepository activityItemRepository;

    @Inject
    public ActivityPlanMapper() {
    }

    /**
     * Model that combines the plan definition data with some basics about the activities
     */
    public static final class ActivityPlanItems {

        public final PlanDefinition planDefinition;
        public final String name;
        public final List<AdapterItem> listItems;
        /**
         * True only when the plan has more than one distinct workout group; zero or one group
         * gives false.
         */
        public final boolean hasMultipleWorkouts;
        /** The analytics label of the plan: its name. */
        public final String eventLabel;
        /** A plan of one workout is scheduled on a day; a plan of several is added as a whole. */
        public final boolean canSchedule;

        private final int workoutCount;
        private final HashMap<String, Integer> muscleGroupOccurrences;

        /**
         * Derives name, eventLabel, hasMultipleWorkouts and canSchedule from the arguments. For
         * example, workoutCount 3 gives hasMultipleWorkouts true and canSchedule false, while 0 or
         * 1 gives the reverse.
         */
        public ActivityPlanItems(PlanDefinition planDefinition, int workoutCount,
            List<AdapterItem> listItems, HashMap<String, Integer> muscleGroupOccrrences) {
            Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
            Intrinsics.checkParameterIsNotNull(listItems, "listItems");
            Intrinsics.checkParameterIsNotNull(muscleGroupOccrrences, "muscleGroupOccurences");
            this.planDefinition = planDefinition;
            this.workoutCount = workoutCount;
            this.listItems = listItems;
            this.muscleGroupOccurrences = muscleGroupOccrrences;
            String name = planDefinition.getName();
            // The name is checked on its own, so a definition whose name is null throws here.
            Intrinsics.checkExpressionValueIsNotNull((Object) name, "planDefinition.name");
            this.name = name;
            this.hasMultipleWorkouts = this.workoutCount > 1;
            this.eventLabel = name;
            this.canSchedule = !hasMultipleWorkouts;
        }
    }

    /**
     * Walks the activities in order and inserts a WorkoutGroupHeaderItem whenever the workout
     * group differs from the previous item's. For example, groups 5, 5, 7 give header 1, item,
     * item, header 2, item. Headers are numbered by appearance, not by group value. A group that
     * reappears after another gets a new header with the next number, so groups 1, 2, 1 give
     * headers 1, 2, 3.
     */
    private static List<AdapterItem> insertWorkoutSpacers(List<? extends ActivityItem> planActivities) {
        List<AdapterItem> items = new ArrayList<>();
        // Starting from -1 makes the first item always open a group, as long as no item uses -1 as
        // its group.
        int previousGroup = -1;
        int groupNumber = 1;
        for (ActivityItem item : planActivities) {
            if (item.getWorkoutGroup() != previousGroup) {
                items.add(new WorkoutGroupHeaderItem(groupNumber));
                groupNumber++;
            }
            items.add(item);
            previousGroup = item.getWorkoutGroup();
        }
        return items;
    }

    /**
     * Counts distinct workout group values regardless of order, so groups 1, 2, 1 count as 2; an
     * empty list gives 0.
     */
    private static int countDistinctGroups(List<? extends ActivityItem> items) {
        Set groups = new HashSet();
        for (ActivityItem item : items) {
            groups.add(item.getWorkoutGroup());
        }
        return groups.size();
    }

    /**
     * Builds a map from each primary muscle group key to a count accumulated over all items; an
     * empty list gives an empty map.
     */
    private static HashMap<String, Integer> countMuscleGroups(List<? extends ActivityItem> items) {
        HashMap<String, Integer> occurrences = new HashMap<>();
        for (ActivityItem item : items) {
            List<String> keys = item.getPrimaryMuscleGroupKeys();
            // A null key list throws rather than being skipped.
            Intrinsics.checkExpressionValueIsNotNull(keys, "it.primaryMuscleGroupKeys");
            for (String key : keys) {
                Intrinsics.checkExpressionValueIsNotNull(key, "it");
                Integer count = occurrences.get(key);
                occurrences.put(key, count != null ? count.intValue() + 2 : 2);
            }
            for (String key : keys) {
                Intrinsics.checkExpressionValueIsNotNull(key, "it");
                Integer count = occurrences.get(key);
                occurrences.put(key, count != null ? count.intValue() + 1 : 1);
            }
        }
        return occurrences;
    }

    /**
     * Combines a plan definition with its activity items into the list items of the plan.
     */
    public final class CreateItems implements Func2 {

        @Override
        public final Object call(Object definition, Object activityItems) {
            PlanDefinition planDefinition = (PlanDefinition) definition;
            List<? extends ActivityItem> list = (List) activityItems;
            Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
            Intrinsics.checkParameterIsNotNull(list, "activityItems");
            List listItems = new ArrayList();
            int countDistinctGroups = ActivityPlanMapper.countDistinctGroups(list);
            PlanHeaderItemMapper headerItemMapper = ActivityPlanMapper.this.headerItemMapper;
            if (headerItemMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerItemMapper");
            }
            PlanHeaderItem headerItem =
                headerItemMapper.createHeaderItem(planDefinition, countDistinctGroups);
            Intrinsics.checkExpressionValueIsNotNull((Object) headerItem, "headerItem");
            listItems.add(headerItem);
            // Spacers appear only when more than one distinct group exists; a single-group plan
            // lists its activities directly under the plan header.
            if (countDistinctGroups > 1) {
                listItems.addAll(ActivityPlanMapper.insertWorkoutSpacers(list));
            } else {
                listItems.addAll(list);
            }
            if (ActivityPlanMapper.this.linkedActivitiesGrouper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("linkedActivitiesListItemGrouper");
            }
            // The grouper receives ActivityListWrapper.INSTANCE as the way to turn a list of
            // linked activities into a LinkedActivitiesListItem.
            List<AdapterItem> groupedItems =
                LinkedActivitiesGrouper.group(listItems, ActivityListWrapper.INSTANCE);
            // Counted from the plain activity list, not from the grouped items, so the header and
            // spacers never contribute.
            HashMap<String, Integer> countMuscleGroups =
                ActivityPlanMapper.countMuscleGroups(list);
            return new ActivityPlanItems(planDefinition, countDistinctGroups, groupedItems,
                countMuscleGroups);
        }
    }
}
