/*
 * Checks which users IntercomIdentifier registers with the Intercom client, and with what id,
 * email and name, by driving it purely through profile preferences. setUp logs the client out and
 * writes a signed-in employee profile, so each test starts unregistered and changes one preference
 * at a time.
 */
package velrato.android.virtuagym.structure.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;

@RunWith(RobolectricTestRunner.class)
public class IntercomIdentifierTest {
    private final AppPreferences prefs = CommonApp.prefs;

    @Before
    public void setUp() {
        // Logging out first keeps a registration made by another test from meeting these
        // assertions.
        Intercom.client().logout();
        prefs.putString("profile.authtype", "authtype.basicauth");
        prefs.putLong("profile.userid", 7);
        prefs.setUserEmail("carla@coachcarleigh.example");
        prefs.putString("profile.employee_clubs", "1");
        prefs.putString("profile.firstname", "Carla");
        prefs.putString("profile.lastname", "Coach");
    }

    @Test
    public void aSignedInEmployeeIsRegisteredWithTheirNameWhenBothPartsAreThere() {
        IntercomIdentifier.identifyUser();
        Registration registration = Intercom.client().getRegistration();
        // The numeric user id is registered as its string form.
        assertEquals("7", registration.getUserId());
        assertEquals("carla@coachcarleigh.example", registration.getUserAttributes().getEmail());
        assertEquals("Carla Coach", registration.getUserAttributes().getName());

        // A blank last name leaves the name out entirely instead of sending only the first name.
        prefs.putString("profile.lastname", " ");
        IntercomIdentifier.identifyUser();
        assertNull(Intercom.client().getRegistration().getUserAttributes().getName());
    }

    @Test
    public void membersAndSignedOutUsersAreNotRegistered() {
        // An empty employee_clubs value marks a member, who is not registered.
        prefs.putString("profile.employee_clubs", "");
        IntercomIdentifier.identifyUser();
        assertNull(Intercom.client().getRegistration());

        prefs.putString("profile.employee_clubs", "1");
        // authtype.none means signed out, so even an employee is skipped.
        prefs.putString("profile.authtype", "authtype.none");
        IntercomIdentifier.identifyUser();
        assertNull(Intercom.client().getRegistration());
    }
}
