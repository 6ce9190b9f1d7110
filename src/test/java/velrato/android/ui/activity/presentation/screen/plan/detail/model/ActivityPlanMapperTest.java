/*
 * Builds an ActivityPlanMapper by hand over real repositories that are filled by a sync from the
 * Backend rule's data, then checks the adapter rows it makes for a plan. setUp makes RxJava's IO
 * scheduler immediate before it requests the sync, so the sync has finished before any repository
 * is read, and tearDown resets that hook. load zips the plan definition with the plan's activity
 * items through the mapper's own CreateItems function and blocks for the one combined result.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.db.plan.WorkoutRepository;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.progresstracker.format.DurationFormatter;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.screen.activity.list.linked.grouping.LinkedActivitiesGrouper;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlanMapperTest {
    /**
     * The rule provides the server data the sync pulls and signs in as a member.
     */
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");
    private final ActivityPlanMapper mapper = new ActivityPlanMapper();

    @Before
    public void setUp() {
        // This has to come before requestSync. The sync and the later repository reads then run on
        // the calling thread, so the data is stored by the time a test reads it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
        // One WorkoutRepository serves both roles the mapper needs: plan definitions and activity
        // items.
        WorkoutRepository repository = new WorkoutRepository(new PlanDataSource(), new ActivityDefinitionRepository(),
                new ActivityItemMapper());
        mapper.planDefinitionRepository = repository;
        mapper.activityItemRepository = repository;
        mapper.linkedActivitiesGrouper = new LinkedActivitiesGrouper();
        mapper.headerItemMapper = new PlanHeaderItemMapper();
        // The header mapper needs string resources, and a duration formatter built on the same
        // retriever, to write its summary text.
        mapper.headerItemMapper.stringProvider = new ResourceRetriever(RuntimeEnvironment.getApplication());
        mapper.headerItemMapper.durationFormatter = new DurationFormatter(mapper.headerItemMapper.stringProvider);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private ActivityPlanMapper.ActivityPlanItems load(long planId) {
        // CreateItems is an inner class, so it is created on this mapper instance.
        // toBlocking().value() waits for both Singles and throws if either of them fails.
        return (ActivityPlanMapper.ActivityPlanItems) Single.zip(mapper.planDefinitionRepository.getPlanDefinition(planId),
                mapper.activityItemRepository.getActivityItems(planId), mapper.new CreateItems()).toBlocking().value();
    }

    @Test
    public void aSyncedPlanListsItsActivitiesUnderTheirWorkoutsWithSupersetsAsOneRow() {
        ActivityPlanMapper.ActivityPlanItems items = load(2);

        assertEquals("Full body", items.name);
        assertTrue(items.hasMultipleWorkouts);
        assertFalse(items.canSchedule);
        List<String> rows = new ArrayList<>();
        for (AdapterItem item : items.listItems) {
            // Each row is written as its class name and id, plus the title for linked rows, so the
            // whole order can be compared as one string.
            rows.add(item.getClass().getSimpleName() + " " + item.getId()
                    + (item instanceof LinkedActivitiesListItem ? " " + ((LinkedActivitiesListItem<?>) item).getTitle() : ""));
        }
        // Expected order: the plan header, then each workout's header followed by its activities.
        // Ids 22 and 23 form one linked row titled with both names, which is why the next activity
        // is 24.
        assertEquals("[PlanHeaderItem 0, WorkoutGroupHeaderItem 1, ActivityItem 21, WorkoutGroupHeaderItem 2,"
                + " LinkedActivitiesListItem 22 Push-up + Squat, ActivityItem 24]", rows.toString());
        PlanHeaderItem header = (PlanHeaderItem) items.listItems.get(0);
        // 43 minutes round up to 45
        assertEquals("45 min\ndistributed over 2 workouts per week", header.getSummary());
        assertEquals("No equipment needed", header.getEquipmentText());
    }

    @Test
    public void aPlanNotSyncedYetIsAPlaceholderWithItsHeaderAlone() {
        // Plan 77 has not come in with the sync, so the mapper builds a placeholder definition
        // with no activity items.
        ActivityPlanMapper.ActivityPlanItems items = load(77);

        assertTrue(items.planDefinition.isPlaceholder());
        assertEquals(1, items.listItems.size());
        // With no activities the summary is only the rounded total of 0 minutes, without the
        // workouts-per-week line.
        assertEquals("0 min", ((PlanHeaderItem) items.listItems.get(0)).getSummary());
    }
}
