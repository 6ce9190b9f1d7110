/*
 * Drives CoachingAccessPresenter's sign-in against the Backend rule and checks both the calls the
 * presenter makes on a recording view and whether the prefs end up logged in. setUp wires every
 * collaborator by hand and makes the IO scheduler immediate, so sign-in and the sync after it
 * finish inside onLoginClicked. It also subscribes the two sync callbacks itself. tearDown clears
 * those subscriptions and resets the RxJava hooks, so no listener or scheduler leaks into the next
 * test.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.access.email.EmailAccessRequester;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.structure.presentation.screen.access.ViewRecorder;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter.CoachingAccessView;

@RunWith(RobolectricTestRunner.class)
public class CoachingAccessPresenterTest {
    @Rule
    public final Backend backend = new Backend();
    private final ViewRecorder screen = new ViewRecorder();
    private CoachingAccessPresenter presenter;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Context context = RuntimeEnvironment.getApplication();
        presenter = new CoachingAccessPresenter();
        presenter.resourceRetriever = new ResourceRetriever(context);
        presenter.emailAccessRequester = new EmailAccessRequester();
        presenter.tagManagerBus = new TagManagerBus();
        presenter.sessionHandler = AppComponent.instance.sessionHandler();
        presenter.syncCommander = new SyncCommander(AppComponent.instance.syncProvider());
        presenter.syncBus = new SyncBus();
        presenter.networkDetector = new NetworkDetector(context);
        presenter.accentColor = new AccentColor(context);
        CommonApp.prefs.putLong("preload_timestamp", 1);
        presenter.attachView(screen.of(CoachingAccessView.class));
        // as the screen subscribes on resume
        presenter.subscriptions.add(presenter.syncBus.subscribeSyncListener(new CoachingAccessPresenter.AccessSyncCallback(presenter)));
        presenter.subscriptions.add(presenter.syncBus.subscribeSyncAction(new CoachingAccessPresenter.SessionErrorAction(presenter)));
    }

    @After
    public void tearDown() {
        // as the screen does on pause
        presenter.subscriptions.clear();
        RxJavaHooks.reset();
    }

    /**
     * Stores the credentials under the view's getter names before calling onLoginClicked, so the
     * presenter reads them back from the recorded view. Because of the immediate scheduler,
     * everything has run by the time this returns.
     */
    private void signIn(String email, String password) {
        screen.answers.put("getEmail", email);
        screen.answers.put("getPassword", password);
        presenter.onLoginClicked();
    }

    @Test
    public void aCoachSignsInSyncsAndGoesToTheDashboard() {
        signIn(Backend.COACH, Backend.COACH_PASSWORD);

        // The exact order shows that errors are cleared before loading starts and that loading is
        // hidden before navigation. Any extra or reordered view call breaks this equality.
        assertEquals(Arrays.asList("clearErrors", "showLoading", "hideLoading", "goToCoachDashboard"), screen.names());
        assertTrue(CommonApp.prefs.isLoggedIn());
    }

    @Test
    public void aMemberWhoIsNotACoachIsSignedOutAndToldSo() {
        signIn("mike@coachcarleigh.example", "secret8");

        // The recorded showError joins the title and message with a bar. Only the last recorded
        // call is compared.
        assertEquals("showError:Sign-in failed|This app is for coaches. Your account is not a coach's account.", screen.last());
        assertFalse(CommonApp.prefs.isLoggedIn());
    }

    @Test
    public void anHttpErrorDuringTheSyncSignsOutAndShowsTheServersMessage() {
        // Removing the foods entry from the fake server's sync data makes the GET for foods fail
        // during the sync after login. This covers a failure that comes after the credentials were
        // accepted.
        backend.server.data().getAsJsonObject("sync").remove("foods");

        signIn(Backend.COACH, Backend.COACH_PASSWORD);

        assertEquals("showError:Sign-in failed|No such call: GET v1/foods", screen.last());
        // Being logged out afterwards shows that a failed sync undoes the sign-in, not only a
        // failed login call.
        assertFalse(CommonApp.prefs.isLoggedIn());
    }
}
