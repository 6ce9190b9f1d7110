/*
 * Tests a login that admits only people of the app's own club, controlled by a boolean app
 * resource. A wrong password fails as a login error. A right password for another club's account
 * is refused with a message and leaves the user signed out. A right password for this club's
 * account stores basic auth, the user id and the club id in the shared preferences.
 */
package velrato.android.virtuagym.structure.domain.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.DataStore;
import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;

@RunWith(RobolectricTestRunner.class)
public class ClubRestrictedLoginTest {
    @Rule
    public final Backend backend = new Backend();
    private ClubRestrictedLogin login;

    @Before
    public void setUp() throws Exception {
        login = new ClubRestrictedLogin();
        login.resourceRetriever = new ResourceRetriever(RuntimeEnvironment.getApplication());
        login.dataStore = new DataStore();
    }

    @Test
    public void signsInTheClubsPeopleAndRefusesOthersAndWrongPasswords() {
        AccessResponse refused = login.requestAccess("carla@coachcarleigh.example", "wrong").toBlocking().single();
        assertFalse(refused.isSuccessful());
        assertTrue(refused.hasLoginError());
        // This account exists and its password is right, but its club is not this app's. The
        // refusal therefore carries the club message and no success flag.
        AccessResponse other = login.requestAccess("olga@elsewhere.example", "secret9").toBlocking().single();
        assertFalse(other.isSuccess());
        assertEquals("This app is for members of its club only", other.getStatusMessage());
        assertFalse(CommonApp.prefs.isLoggedIn());

        assertTrue(login.requestAccess("carla@coachcarleigh.example", "secret7").toBlocking().single().isSuccessful());
        assertEquals("authtype.basicauth", CommonApp.prefs.getAuthType());
        assertEquals(7, CommonApp.prefs.getUserId());
        assertEquals(1, CommonApp.prefs.getUserClubId());
    }

    @Test
    public void withoutTheRestrictionAnyoneWithAnAccountSignsIn() {
        // Forcing every boolean resource to false turns the club restriction off. The other club's
        // account then signs in, and its club 2 is stored as the user's club.
        login.resourceRetriever = new ResourceRetriever(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean getBoolean(int resId) {
                return false;
            }
        };
        assertTrue(login.requestAccess("olga@elsewhere.example", "secret9").toBlocking().single().isGranted());
        assertEquals(2, CommonApp.prefs.getUserClubId());
    }
}
