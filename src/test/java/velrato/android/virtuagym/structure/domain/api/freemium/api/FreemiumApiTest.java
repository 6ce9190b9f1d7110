/*
 * Creates a coaching portal club by name, then reads the club list back with a hand-wired
 * ClubRequester to find it.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.api;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Backend;
import velrato.android.common.structure.domain.api.club.requester.ClubRequester;
import velrato.android.common.structure.domain.api.club.response.ClubResponseParser;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatureMapper;

@RunWith(RobolectricTestRunner.class)
public class FreemiumApiTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @Test
    public void createsACoachingPortalClub() throws Exception {
        // The response carries the new club's id under "club_id", which the list check compares
        // against.
        long clubId = new FreemiumApi().createFreemiumPortal("Carla's Coaching").toBlocking().single()
                .getResult().getLong("club_id");

        ClubRequester clubs = new ClubRequester();
        clubs.clubResponseParser = new ClubResponseParser();
        clubs.clubDataMapper = new ClubDataMapper();
        // The feature mapper is a field of the data mapper and must also be set before getClubs
        // maps each club's features.
        clubs.clubDataMapper.clubFeatureMapper = new ClubFeatureMapper();
        List<Club> list = clubs.getClubs().toBlocking().single();
        // The new club comes last in the list, and its first feature is "coaching".
        Club portal = list.get(list.size() - 1);
        assertEquals(clubId, portal.clubId);
        assertEquals("Carla's Coaching", portal.name);
        assertEquals("coaching", portal.features.get(0));
    }
}
