/*
 * Tests SettingsLoader, which builds the scale's OnyxSettings from the user's own profile or, when
 * a coach has selected a client, from that client's stored values. Height is formatted in metric
 * or imperial units. load fills the loader's fields by hand, subscribes and idles the main looper
 * for the result. It also checks that the emitted settings are kept in loader.settings. tearDown
 * resets the main-thread scheduler.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.converter.LengthConverter;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;
import velrato.android.virtuagym.structure.domain.db.client.repository.ProfileRepository;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.OnyxSettings;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader.SettingsLoader;

@RunWith(RobolectricTestRunner.class)
public class OnyxSettingsLoaderTest {

    @After
    public void tearDown() {
        // The main thread's scheduler is made anew for the next test, under that test's hooks.
        AndroidSchedulers.reset();
    }

    private OnyxSettings load() {
        SettingsLoader loader = new SettingsLoader();
        loader.neoHealthProfile = new NeoHealthProfile();
        loader.profileRepository = new ProfileRepository();
        loader.resourceProvider = new ResourceRetriever(RuntimeEnvironment.getApplication());
        loader.preferences = new UserDetails();
        loader.unitConverter = new LengthConverter();
        // A one-element array, so the lambda can store the emitted value.
        OnyxSettings[] heard = new OnyxSettings[1];
        loader.loadSettings().subscribe(settings -> heard[0] = settings);
        // The result only arrives once queued main-looper work runs; without this idle, heard[0]
        // would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        // The emitted value and the loader's own settings field must be the same.
        assertEquals(heard[0], loader.settings);
        return heard[0];
    }

    @Test
    public void theUsersOwnSettingsComeFromTheirProfile() {
        // No selected client is stored, so these profile keys are the ones read.
        CommonApp.prefs.putString("profile.gender", "FEMALE");
        CommonApp.prefs.putString("profile.birthdate", "15-06-1990");
        CommonApp.prefs.putFloat("profile.length", 168.4f);
        // The activity level comes from the value NeoHealthProfile stores.
        NeoHealthProfile.setActivityLevel(ActivityLevel.ACTIVE);

        OnyxSettings settings = load();

        assertEquals(Gender.FEMALE, settings.gender);
        assertEquals(1990, settings.birthday.toCalendar().get(Calendar.YEAR));
        assertEquals(Integer.valueOf(UserDetails.getAge()), settings.age);
        // The stored 168.4 is kept as it is (within 0.01), but it is shown rounded to "168 cm".
        assertEquals(168.4f, settings.length.value, 0.01f);
        assertEquals("168 cm", settings.lengthText);
        assertEquals(ActivityLevel.ACTIVE, settings.activityLevel);
    }

    @Test
    public void aCoachsSelectedClientHasTheClientsSettingsInImperialUnits() {
        CommonApp.prefs.putString("profile.gender", "FEMALE");
        // A stored selected-client id makes the loader read the selected_coach_client keys, so the
        // user's own FEMALE gender is ignored.
        CommonApp.prefs.putLong("selected_coach_client.userid", 8);
        CommonApp.prefs.putString("selected_coach_client.gender", "MALE");
        // Day-month-year without zero padding: "5-3-1980" is read as 5 March 1980.
        CommonApp.prefs.putString("selected_coach_client.birthdate", "5-3-1980");
        CommonApp.prefs.putFloat("selected_coach_client.length", 70f);
        CommonApp.prefs.putBoolean("usersettings.metric", false);

        OnyxSettings settings = load();

        assertEquals(Gender.MALE, settings.gender);
        Calendar birthday = settings.birthday.toCalendar();
        assertEquals(5, birthday.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, birthday.get(Calendar.MONTH));
        assertEquals(1980, birthday.get(Calendar.YEAR));
        Calendar today = Calendar.getInstance();
        // The age is computed here independently: the years since 1980, minus one while this
        // year's 5 March has not yet come. A day in February therefore gives one year less than a
        // day in April of the same year.
        boolean beforeBirthday = today.get(Calendar.MONTH) < Calendar.MARCH
                || today.get(Calendar.MONTH) == Calendar.MARCH && today.get(Calendar.DAY_OF_MONTH) < 5;
        int age = today.get(Calendar.YEAR) - 1980 - (beforeBirthday ? 1 : 0);
        assertEquals(Integer.valueOf(age), settings.age);
        // 70 inches is kept as 178 cm, and shown as 5 ft 10 in.
        assertEquals(178f, settings.length.value, 0.01f);
        // 70 in × 2.54 = 177.8 cm, which is kept as 178. The text splits the 70 inches as 5 × 12 +
        // 10.
        assertEquals("5 ft 10 in", settings.lengthText);
        // No level is stored for the client, and MODERATE is what the loader gives.
        assertEquals(ActivityLevel.MODERATE, settings.activityLevel);
    }

    @Test
    public void aClientWithoutBirthdayHasNoAge() {
        // A client is selected but has no birthdate stored, so both birthday and age are null
        // rather than a default.
        CommonApp.prefs.putLong("selected_coach_client.userid", 8);
        OnyxSettings settings = load();
        assertNull(settings.birthday);
        assertNull(settings.age);
    }
}
