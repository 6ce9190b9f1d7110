/*
 * Drives the challenge API against the test backend rule, signed in with the coach credentials. It
 * covers listing joined challenges, searching, fetching one, joining, leaving and the error path.
 * The API's parsers and mapper are plain fields filled in by hand in setUp, so each call chains
 * backend response, parser and mapper into Challenge objects. Each Observable is run with
 * toBlocking().single(), which waits for exactly one emission and rethrows an error as the
 * HttpError the second test catches.
 */
package velrato.android.virtuagym.structure.domain.api.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.virtuagym.structure.domain.api.challenge.request.ChallengeJoinRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;

@RunWith(RobolectricTestRunner.class)
public class ChallengeApiTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);
    private ChallengeApi api;

    @Before
    public void setUp() throws Exception {
        api = new ChallengeApi();
        // Nothing injects these fields in a test, so every parser and the mapper must be set
        // before any API call.
        api.challengeApiResponseParser = new ChallengeApiResponseParser();
        api.challengesApiResponseParser = new ChallengesApiResponseParser();
        api.challengeMapper = new ChallengeMapper();
    }

    @Test
    public void listsSearchesShowsAndJoinsTheClubsChallenges() {
        List<Challenge> joined = api.getJoinedChallenges(7, 1).toBlocking().single();
        assertEquals(1, joined.size());
        Challenge run = joined.get(0);
        assertEquals("Run 100 km", run.title);
        assertEquals(12, run.getProgress());
        assertEquals(2, run.rank);
        assertFalse(run.isFinished);

        List<Challenge> found = api.searchChallenges("cycle", 1, 1, 7, 10).toBlocking().single();
        assertEquals(1, found.size());
        assertFalse(found.get(0).isJoined);

        // Joining with a true request adds the searched challenge 43, so the joined list grows
        // from one to two. The later false request on challenge 42 leaves it, as the final check
        // shows.
        api.joinChallenge(43, 7, 1, new ChallengeJoinRequest(true)).toBlocking().single();
        Challenge cycle = api.getChallenge(43, 7, 1).toBlocking().single();
        assertTrue(cycle.isJoined);
        assertEquals(2, api.getJoinedChallenges(7, 1).toBlocking().single().size());

        api.joinChallenge(42, 7, 1, new ChallengeJoinRequest(false)).toBlocking().single();
        assertFalse(api.getChallenge(42, 7, 1).toBlocking().single().isJoined);
    }

    @Test
    public void aRefusedCallEndsWithTheBackendsMessage() {
        try {
            // An unknown challenge id makes the backend answer 404, and both the status code and
            // the backend's message reach the HttpError.
            api.getChallenge(44, 7, 1).toBlocking().single();
            fail();
        } catch (HttpError error) {
            assertEquals(404, error.getStatusCode());
            assertEquals("No such challenge", error.getStatusMessage());
        }
        // Signed out, a call carries no credentials.
        CommonApp.prefs.putString("profile.authtype", AuthType.AUTH_TYPE_NONE.toString());
        try {
            api.getJoinedChallenges(7, 1).toBlocking().single();
            fail();
        } catch (HttpError error) {
            assertEquals(401, error.getStatusCode());
        }
    }
}
