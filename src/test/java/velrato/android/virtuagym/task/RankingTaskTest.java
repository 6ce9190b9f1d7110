/*
 * Runs RankingTask for a challenge and a rank type against the Backend rule's server and renders
 * each ranked user as "rank name difference unit". The server's challenge data is edited midway,
 * so the later leaderboards reflect the added participant.
 */
package velrato.android.virtuagym.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Backend;
import velrato.android.virtuagym.db.RankedUser;

@RunWith(RobolectricTestRunner.class)
public class RankingTaskTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void loadsTheLeaderboardOfEachRankType() throws Exception {
        assertEquals("[1 Mike Member 0.0 km, 2 Carla Coach 17.5 km]", ranking(42, "ranking"));
        assertEquals("[1 Mike Member 0.0 km, 2 Carla Coach 17.5 km]", ranking(42, "in_progress"));
        assertEquals("[]", ranking(42, "buddies_finished"));
        // Adds participant "8" with 100 to the first challenge. Afterwards buddies_progress
        // returns one row, and buddies_finished, empty before, returns one too.
        backend.server.data().getAsJsonArray("challenges").get(0).getAsJsonObject()
                .getAsJsonObject("participants").addProperty("8", 100);
        assertEquals("[1 Carla Coach 0.0 km]", ranking(42, "buddies_progress"));
        assertEquals("[1 Mike Member 0.0 km]", ranking(42, "buddies_finished"));
        // A challenge of another club is refused: the leaderboard stays empty.
        assertEquals("[]", ranking(44, "ranking"));
    }

    private static String ranking(int challengeId, String rankType) throws Exception {
        List<String> rows = new ArrayList<>();
        // The callback appends one row per ranked user. The get call waits at most five seconds
        // for the task and fails with a timeout otherwise.
        new RankingTask(rankedUsers -> {
            for (RankedUser user : rankedUsers) {
                rows.add(user.rank + " " + user.username + " " + user.difference + " " + user.differenceUnit);
            }
        }, challengeId, rankType).execute().get(5, TimeUnit.SECONDS);
        // Idling the main looper runs what the task posted there, so the rows are filled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.toString();
    }
}
