/*
 * Checks how UserDetails reads the signed-in state, role, club and age from stored preferences.
 * Each test writes the preference keys it needs and then reads them back through UserDetails.
 */
package velrato.android.common.structure.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import velrato.android.common.CommonApp;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {
    /**
     * Only isLoggedIn and getClubId are instance methods; the other checks go through static
     * methods.
     */
    private final UserDetails userDetails = new UserDetails();

    @Test
    public void aNewInstallHasAGuestWithoutClub() {
        assertFalse(userDetails.isLoggedIn());
        assertTrue(UserDetails.isGuest());
        assertFalse(UserDetails.isCoach());
        assertFalse(UserDetails.isClubMember());
        // With no birth date stored, age is 0.
        assertEquals(0, UserDetails.getAge());
    }

    @Test
    public void storedValuesMakeASignedInCoachAndClubMember() {
        CommonApp.prefs.putString("profile.authtype", "authtype.basicauth");
        // Club 12 among the employee clubs makes the user a coach, and as primary club a club
        // member.
        CommonApp.prefs.putString("profile.employee_clubs", "[12]");
        CommonApp.prefs.setInt("primary_club.id", 12);
        assertTrue(userDetails.isLoggedIn());
        assertTrue(UserDetails.isCoach());
        assertTrue(UserDetails.isClubMember());
        assertEquals(12, userDetails.getClubId());

        // Signing out sets the auth type back to none.
        CommonApp.prefs.putString("profile.authtype", "authtype.none");
        assertTrue(UserDetails.isGuest());
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyPassedThisYear() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // Thirty years back plus one day puts the birthday tomorrow, so the thirtieth is not yet
        // reached and age is 29.
        birthday.add(Calendar.DAY_OF_YEAR, 1);
        CommonApp.prefs.putString("profile.birthdate",
                new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(birthday.getTime()));
        assertEquals(29, UserDetails.getAge());
    }
}
