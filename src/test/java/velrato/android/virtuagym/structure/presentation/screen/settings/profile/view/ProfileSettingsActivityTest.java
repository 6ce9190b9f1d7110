/*
 * Exercises the profile settings screen signed in as a member. setUp syncs and builds the screen,
 * and each test edits a field through its dialog. The assertions then read the server's data or
 * the locally stored user details. One test renames and syncs again, and two switch the weight
 * unit to pounds, once with the server up and once after stopping it.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.conversion.UnitConverter;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.presentation.widget.picker.unit.WeightUnitPicker;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");
    private ActivityController<ProfileSettingsActivity> screen;
    private ProfileSettingsActivity activity;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // as after signing in
        syncNow();
        // Building the screen after the sync lets it show the synced profile, whose 82 kg weight
        // the unit tests start from.
        screen = Robolectric.buildActivity(ProfileSettingsActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        // Ends the screen's lifecycle before the hooks are reset, so any IO it starts while
        // closing still runs inline.
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }

    private static void syncNow() {
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
    }

    @Test
    public void anEditedNameReachesTheBackendAndSurvivesTheNextSync() {
        activity.findViewById(R.id.name_holder).performClick();
        // Idling lets the click's posted work open the dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Michael van Member");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second sync must keep the new name rather than restore the old one.
        syncNow();

        assertEquals("Michael van Member", ((TextView) activity.findViewById(R.id.name_value)).getText().toString());
        JsonObject mike = backend.server.data().getAsJsonArray("users").get(1).getAsJsonObject();
        // The full name splits at the first space: the first word becomes the first name and the
        // rest, "van Member", the last name.
        assertEquals("Michael", mike.get("firstname").getAsString());
        assertEquals("van Member", mike.get("lastname").getAsString());
    }

    @Test
    public void switchedToPoundsTheSyncedWeightShowsInPounds() {
        activity.findViewById(R.id.weight_unit_holder).performClick();
        ((WeightUnitPicker) ShadowDialog.getLatestDialog()).onItemSelected(WeightUnit.LBS.ordinal());

        // 82 kg is about 180.78 lb. The 0.01 delta absorbs float rounding, and the label check
        // pins only "180.7".
        assertEquals(UnitConverter.kgToLbs(82), UserDetails.getWeight(), 0.01f);
        assertTrue(((TextView) activity.findViewById(R.id.weight_value)).getText().toString().startsWith("180.7"));
    }

    @Test
    public void aSwitchToPoundsWhoseSyncFailsLeavesTheWeightInKilogramsAsItWas() {
        // With the server stopped the unit change cannot sync, and the stored unit and weight must
        // come out unchanged.
        backend.server.stop();
        activity.findViewById(R.id.weight_unit_holder).performClick();
        ((WeightUnitPicker) ShadowDialog.getLatestDialog()).onItemSelected(WeightUnit.LBS.ordinal());

        assertEquals(WeightUnit.KG, UserDetails.getWeightUnit());
        assertEquals(82, UserDetails.getWeight(), 0.01f);
    }
}
