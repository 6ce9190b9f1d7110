/*
 * Runs the activity preview presenter on synced data with a hand-made view that records, in order,
 * the title it gets and which instruction and video calls it receives. setUp syncs, then wires the
 * loader, repository and tracker by hand, passing one definitions repository to both repositories
 * that need it. Each test attaches a view for one activity and compares the recorded list.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.repository.ActivityRepository;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model2.ActivityInfoLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailView;

@RunWith(RobolectricTestRunner.class)
public class ActivityPreviewPresenterTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");
    /**
     * A list, so toString gives the "[a, b]" form the tests compare against.
     */
    private final List<String> shown = new ArrayList<>();
    private final ActivityPreviewPresenter presenter = new ActivityPreviewPresenter();

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
        ActivityDefinitionRepository definitions = new ActivityDefinitionRepository();
        presenter.loader = new ActivityInfoLoader();
        presenter.loader.repository = new ActivityInfoRepository(
                new ActivityRepository(new PlanDataSource(), definitions), definitions);
        presenter.tracker = new TagManagerBus();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * The presenter reads these ids back through the two getters. showInstructions and
     * hideInstructionsMenuItem record nothing, so only the title, the instructions menu and the
     * video calls show up.
     */
    private WorkoutDetailView view(long localId, long remoteId) {
        return new WorkoutDetailView() {
            public void setToolbarTitle(String title) { shown.add(title); }
            public void showInstructions(List<ActivityPlanItem> planItems) { }
            public void showInstructionsMenuItem() { shown.add("instructions"); }
            public void hideInstructionsMenuItem() { }
            public long getActivityLocalId() { return localId; }
            public long getActivityDefinitionRemoteId() { return remoteId; }
            public void showVideoPlayer() { shown.add("video"); }
            public void hideVideoPlayer() { shown.add("no video"); }
        };
    }

    @Test
    public void aPlansActivityShowsItsNameInstructionsAndVideo() {
        presenter.attach(view(21, 4));

        // Attaching alone loads and shows everything: the title comes first, then the instructions
        // menu, then the video.
        assertEquals("[Treadmill run, instructions, video]", shown.toString());
        // The loaded workout belongs to plan 2.
        assertEquals(Long.valueOf(2), presenter.loader.activityInfo.workout.planId);
    }

    @Test
    public void aBareDefinitionWithoutInstructionsOrVideoShowsItsNameAlone() {
        // With local id -1 only definition 5 is given. The missing "instructions" entry means
        // showInstructionsMenuItem was not called.
        presenter.attach(view(-1, 5));

        assertEquals("[Push-up, no video]", shown.toString());
    }
}
