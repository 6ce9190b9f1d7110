/*
 * Checks that the club list request filters clubs by a boolean app resource. With the app's real
 * resources only this app's clubs come back; with every boolean forced to false, all active clubs
 * come back. The request's parser, data mapper and the mapper's own feature mapper are assigned by
 * hand, since the data mapper needs its collaborator before it can map clubs.
 */
package velrato.android.virtuagym.structure.domain.api.clubs;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Backend;
import velrato.android.common.structure.domain.api.club.response.ClubResponseParser;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatureMapper;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;

@RunWith(RobolectricTestRunner.class)
public class ClubListRequestTest {
    @Rule
    public final Backend backend = new Backend();
    private ClubListRequest request;

    @Before
    public void setUp() throws Exception {
        request = new ClubListRequest();
        request.clubResponseParser = new ClubResponseParser();
        request.clubDataMapper = new ClubDataMapper();
        request.clubDataMapper.clubFeatureMapper = new ClubFeatureMapper();
    }

    @Test
    public void listsThisAppsClubsOnlyWhenRestrictedAndEveryActiveClubOtherwise() {
        request.resourceRetriever = new ResourceRetriever(RuntimeEnvironment.getApplication());
        assertEquals("[1, 3]", ids(request.getClubs().toBlocking().single()));

        // An anonymous subclass overrides getBoolean for every resource id, so the restriction
        // flag reads false without touching the resources. Club 2 then appears, after 1 and 3 in
        // the backend's order.
        request.resourceRetriever = new ResourceRetriever(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean getBoolean(int resId) {
                return false;
            }
        };
        assertEquals("[1, 3, 2]", ids(request.getClubs().toBlocking().single()));
    }

    /**
     * Turns the clubs into their ids in list order, so the string comparison also checks ordering.
     */
    private static String ids(List<Club> clubs) {
        List<Long> ids = new ArrayList<>();
        for (Club club : clubs) {
            ids.add(club.clubId);
        }
        return ids.toString();
    }
}
