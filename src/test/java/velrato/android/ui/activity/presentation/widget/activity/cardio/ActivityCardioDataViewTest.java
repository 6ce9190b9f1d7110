/*
 * Checks that the cardio data view edits distance through a NumberPickerDialog and writes the
 * picked value back into the bound ActivityInfo, into its distance label and onto the
 * CardioDataObservable stream. The view is created directly in a bare AppCompatActivity with an
 * empty attribute set, so all of its data comes from bindCardioActivity.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.ui.dialog.NumberPickerDialog;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityCardioDataViewTest {

    @Test
    public void aValuePickedInTheDistanceDialogIsWrittenIntoTheActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityCardioDataView view = new ActivityCardioDataView(activity, Robolectric.buildAttributeSet().build());
        ActivityInfo info = new ActivityInfo();
        info.definition = new ActivityDefinition();
        info.definition.cardio = true;
        info.definition.hasDistance = true;
        info.activity.distance.value = 2.5F;
        // For a cardio activity that has distance, binding reports true.
        assertEquals(true, view.bindCardioActivity(info));
        List<Object> published = new ArrayList<>();
        // The listener is subscribed after binding and before the tap. The final assertion only
        // looks at the last item published.
        Subscription subscription = CardioDataObservable.subscribe(published::add);

        view.mDistanceHolder.performClick();
        NumberPickerDialog dialog = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts in tenths: it opens at the activity's 2.5 and is moved to 4.2.
        assertEquals(25, dialog.numberPicker.getValue());
        dialog.numberPicker.setValue(42);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Unsubscribed before the assertions, so nothing published later can reach the list.
        subscription.unsubscribe();

        // 42 tenths is 4.2. The comparison allows a tolerance because of float rounding.
        assertEquals(4.2F, info.activity.distance.value, 0.001F);
        assertEquals("4.2", ((TextView) view.findViewById(R.id.cardio_distance_value)).getText().toString());
        assertSame(info, published.get(published.size() - 1));
    }
}
