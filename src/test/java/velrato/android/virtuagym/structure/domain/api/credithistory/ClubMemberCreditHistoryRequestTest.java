/*
 * Fetches one member's credit history for a single service from a given time onward and maps it
 * into CreditHistoryItem rows. The request's parser and mapper are set by hand before the call.
 */
package velrato.android.virtuagym.structure.domain.api.credithistory;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Backend;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryApiResponseParser;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItemMapper;

@RunWith(RobolectricTestRunner.class)
public class ClubMemberCreditHistoryRequestTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void listsAMembersCreditsForAServiceSinceATime() {
        ClubMemberCreditHistoryRequest api = new ClubMemberCreditHistoryRequest();
        api.apiResponseParser = new ClubMemberCreditHistoryApiResponseParser();
        api.mapper = new CreditHistoryItemMapper();

        // The arguments are club id, member id, service key and the start as a Timestamp. The
        // backend holds one matching entry after that time.
        List<CreditHistoryItem> items = api.getClubMemberCreditHistory(1, 8, "personal_training",
                Timestamp.fromMillis(1550000000000L)).toBlocking().single();

        assertEquals(1, items.size());
        // Credits are signed, so a used session shows as -1.
        assertEquals(-1, items.get(0).credits);
        assertEquals("Session with Carla", items.get(0).description);
    }
}
