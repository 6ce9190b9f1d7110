/*
 * Runs ChallengeDetailPresenter against the Backend rule, with its collaborators assigned by hand
 * and a recording view. No IO hook is set, so requests run off the test thread. The test waits on
 * blocking queues with five-second timeouts instead of reading the view's fields at once. One test
 * loads challenge 43, joins it and leaves it, checking both the view and the participants stored
 * by the backend. The others check the error shown for a challenge of another club, and the
 * failures reported when the backend cannot be reached.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.structure.domain.api.challenge.ChallengeApi;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.request.ChallengeDetailRequester;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailPresenterTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);
    private final ChallengeDetailPresenter presenter = new ChallengeDetailPresenter();
    private final View view = new View();

    @Before
    public void setUp() {
        // Builds the request chain: the api gets both parsers and the mapper, the requester wraps
        // the api with a fresh UserDetails, and the presenter uses the requester as its
        // interactor.
        ChallengeApi api = new ChallengeApi();
        api.challengeApiResponseParser = new ChallengeApiResponseParser();
        api.challengesApiResponseParser = new ChallengesApiResponseParser();
        api.challengeMapper = new ChallengeMapper();
        ChallengeDetailRequester requester = new ChallengeDetailRequester();
        requester.challengeRequester = api;
        requester.userDetails = new UserDetails();
        presenter.interactor = requester;
        presenter.tagManagerBus = new TagManagerBus();
        presenter.view = view;
    }

    @Test
    public void loadsAChallengeThenJoinsAndLeavesItOnTheBackend() throws Exception {
        // The presenter reads the id through getChallengeId, so it must be set before
        // loadChallenge.
        view.challengeId = 43;
        presenter.loadChallenge();
        // Waits until the view is told to refresh its menu, which the recording view treats as the
        // sign that a challenge was shown.
        Challenge cycle = view.shown();
        assertEquals("Cycle 500 km", view.title);
        assertEquals("0 / 500 km", view.progressText);
        assertFalse(cycle.isJoined);
        assertFalse(view.addButtonHidden);

        presenter.joinChallenge();
        assertTrue(view.shown().isJoined);
        assertTrue(view.addButtonHidden);
        // Joining changes the backend's stored data, not only the view: the participants gain the
        // entry "7", and leaving removes it again.
        assertTrue(participants(43).contains("\"7\""));

        presenter.leaveChallenge();
        assertFalse(view.shown().isJoined);
        assertFalse(participants(43).contains("\"7\""));
        // Unsubscribes whatever the presenter still holds, so no request outlives the test.
        presenter.getSubscriptions().clear();
    }

    @Test
    public void aChallengeOfAnotherClubShowsTheBackendsError() throws Exception {
        view.challengeId = 44;
        presenter.loadChallenge();
        // The message comes from the backend's answer and is passed to showError unchanged.
        assertEquals("No such challenge", view.errors.poll(5, TimeUnit.SECONDS));
        assertFalse(view.loading);
    }

    @Test
    public void aBackendOutOfReachShowsTheFailureWhenLoadingAndJoining() throws Exception {
        // Points requests at local port 1, where a connection fails. Both the load and the join
        // must then report an error and leave loading off.
        CommonApp.prefs.putString("dev.base_url", "http://127.0.0.1:1");
        view.challengeId = 43;
        presenter.loadChallenge();
        assertNotNull(view.errors.poll(5, TimeUnit.SECONDS));
        assertFalse(view.loading);

        presenter.joinChallenge();
        assertNotNull(view.errors.poll(5, TimeUnit.SECONDS));
        assertFalse(view.loading);
    }

    private String participants(int challengeId) {
        // Returns the stored participants array as raw JSON text. It returns null when no
        // challenge has the id, and the caller's contains then throws.
        for (com.google.gson.JsonElement challenge : backend.server.data().getAsJsonArray("challenges")) {
            if (challenge.getAsJsonObject().get("id").getAsInt() == challengeId) {
                return challenge.getAsJsonObject().get("participants").toString();
            }
        }
        return null;
    }

    /** Records what the presenter shows; challenges and errors arrive from the request's thread. */
    private static final class View implements ChallengeDetailPresenter.ChallengeDetailView {
        /**
         * Filled only by invalidateOptionsMenu, one entry for each time the presenter asks the
         * view to refresh.
         */
        final LinkedBlockingQueue<Challenge> challenges = new LinkedBlockingQueue<>();
        final LinkedBlockingQueue<String> errors = new LinkedBlockingQueue<>();
        int challengeId;
        /**
         * Volatile because the flags are written on the request's thread and read on the test
         * thread.
         */
        volatile boolean loading;
        volatile boolean addButtonHidden;
        String title;
        String progressText;
        /**
         * Holds the latest challenge from showChallenge until invalidateOptionsMenu queues it. A
         * refresh before any show queues null, which makes the queue throw.
         */
        Challenge lastShown;

        Challenge shown() throws InterruptedException {
            // A timeout returns null, which the callers then dereference. The loading check after
            // it requires hideLoading to run before the menu refresh.
            Challenge challenge = challenges.poll(5, TimeUnit.SECONDS);
            assertFalse(loading);
            return challenge;
        }

        @Override public Challenge getChallenge() { return null; }
        @Override public int getChallengeId() { return challengeId; }
        @Override public void showLoading() { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void showTitle(String title) { this.title = title; }
        @Override public void showImage(String name) { }
        @Override public void showChallenge(Challenge challenge) { lastShown = challenge; }
        @Override public void showProgressBar() { }
        @Override public void showProgressText(String progressText) { this.progressText = progressText; }
        @Override public void showPercentage(String percentage) { }
        @Override public void showFinished() { }
        @Override public void showTimeRemaining(String remainingSeconds) { }
        @Override public void getDetails() { }
        @Override public void hideAddButton() { addButtonHidden = true; }
        @Override public void hideFinishedButtons() { }
        @Override public void showError(String message) { errors.add(message); }
        @Override public void getJoinedState() { }
        @Override public void showRank(int rank) { }
        /**
         * Queues whichever challenge was shown last, so the presenter must call showChallenge
         * before invalidateOptionsMenu for shown() to see the new state.
         */
        @Override public void invalidateOptionsMenu() { challenges.add(lastShown); }
    }
}
