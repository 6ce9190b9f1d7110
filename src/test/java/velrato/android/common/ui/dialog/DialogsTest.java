/*
 * Checks the app's dialogs on a live activity: button clicks reaching listeners, a number picker
 * with a step, the birth date picker's maximum, the gender list, and the units DialogFactory picks
 * up. Each dialog is shown before its views are read or clicked. findList walks a dialog's view
 * tree to reach the gender list.
 */
package velrato.android.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.structure.data.unit.VelocityUnit;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.common.ui.dialog.base.TwoButtonDialog;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.common.ui.picker.PickerFactory;
import velrato.android.library.resources.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonsReachTheListenerWhichDecidesWhenTheDialogCloses() {
        List<String> clicks = new ArrayList<>();
        ConfirmationDialog confirmation = new ConfirmationDialog(activity, R.string.error, R.string.error);
        confirmation.setListener(new TwoButtonDialog.Listener() {
            @Override
            public void onPositiveClicked(Dialog dialog) {
                clicks.add("positive");
            }

            @Override
            public void onNegativeClicked(Dialog dialog) {
                clicks.add("negative");
                // Only the negative listener closes the dialog. The positive one leaves it open,
                // which shows that the dialog waits for the listener to decide.
                dialog.cancel();
            }
        });
        confirmation.show();
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(confirmation.isShowing());
        confirmation.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(confirmation.isShowing());
        // Both clicks arrived, in the order they were made.
        assertEquals(List.of("positive", "negative"), clicks);

        // Without a listener of the screen's own, OK closes a message
        MessageDialog message = new MessageDialog(activity, "Saved", "Your note is saved.");
        message.show();
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(message.isShowing());
    }

    @Test
    public void steppedNumberPickerStartsAtTheValueAndHandsBackThePickedValue() {
        float[] picked = new float[1];
        NumberPickerDialog dialog = new NumberPickerDialog(activity);
        // With a step of 0.1, picker indexes count tenths: value 2.5 is index 25, and index 42
        // hands back 4.2.
        dialog.setStepper(PickerFactory.createStepper(0.1f));
        dialog.maxValue = 500;
        dialog.value = 2.5f;
        dialog.unitLabel = "km";
        dialog.setListener(value -> picked[0] = value);
        dialog.show();

        assertEquals(25, dialog.numberPicker.getValue());
        // Each displayed label joins the stepped value and unitLabel, so index 25 reads "2.5 km".
        assertEquals("2.5 km", dialog.numberPicker.getDisplayedValues()[25]);
        dialog.numberPicker.setValue(42);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The 0.0001 tolerance covers float rounding of the stepped value.
        assertEquals(4.2f, picked[0], 0.0001f);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void birthDatePickerOpensAtTheDateButNotPastTheMaximum() {
        List<Dialog> confirmed = new ArrayList<>();
        BirthDatePicker picker = new BirthDatePicker(activity, new BaseDialog.DatePickerListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                confirmed.add(dialog);
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
            }
        });
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.MARCH, 5);
        picker.setDate(birthday);
        // maxDate is now, later than the set birthday, so the picker opens at that day.
        picker.maxDate = Timestamp.now();
        picker.show();
        assertEquals(1990, picker.getCalendar().get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, picker.getCalendar().get(Calendar.MONTH));
        assertEquals(5, picker.getCalendar().get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The listener receives the picker itself as its dialog.
        assertSame(picker, confirmed.get(0));

        // A date a year ahead lies past maxDate; only the year is checked, and the picker must
        // open in the current year instead.
        BirthDatePicker future = new BirthDatePicker(activity);
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        future.setDate(nextYear);
        future.maxDate = Timestamp.now();
        future.show();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), future.getCalendar().get(Calendar.YEAR));
    }

    @Test
    public void genderPickerStartsAtTheGenderAndReportsThePickedOne() {
        List<Gender> picked = new ArrayList<>();
        GenderPicker picker = new GenderPicker(activity, Gender.FEMALE, picked::add);
        picker.show();
        ListView items = findList(picker.getWindow().getDecorView());
        // The list's rows follow Gender's ordinals, so FEMALE's ordinal is the checked row.
        assertEquals(Gender.FEMALE.ordinal(), items.getCheckedItemPosition());

        // Clicking the MALE row, with no view and id 0, reports MALE once and closes the dialog.
        items.performItemClick(null, Gender.MALE.ordinal(), 0);
        assertEquals(List.of(Gender.MALE), picked);
        assertFalse(picker.isShowing());
    }

    @Test
    public void factoryLabelsValuesInTheUsersUnits() {
        DialogFactory metric = new DialogFactory(activity, new ResourceRetriever(activity));
        // Before the preference is changed, the factory uses kilometres and km/h.
        assertEquals(DistanceUnit.KM, metric.mDistanceUnit);
        assertEquals(VelocityUnit.KMH, metric.mVelocityUnit);

        CommonApp.prefs.setBoolean("usersettings.metric", false);
        // The units sit in fields of the factory, so a new factory is built to pick up the changed
        // preference.
        DialogFactory imperial = new DialogFactory(activity, new ResourceRetriever(activity));
        assertEquals(DistanceUnit.MILES, imperial.mDistanceUnit);
        assertEquals(VelocityUnit.MPH, imperial.mVelocityUnit);
    }

    /**
     * Searches depth first: returns the view itself if it is a ListView, otherwise the first
     * ListView among its descendants, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
