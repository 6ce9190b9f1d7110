/*
 * Exercises the two ways the strength data view opens StrengthActivityEditorActivity: tapping a
 * row of the set list and tapping the main tile. Both tests wire the view's presenter by hand
 * through its view and activity fields. They check which set the editor opens on by building the
 * editor from the intent the view started. The editor hands back the edited ActivityInfo as Gson
 * JSON under extra_activity_info_json.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import velrato.android.common.structure.data.unit.SetWeight;
import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.ui.activity.playlist.ActivityEventBus;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityStrengthDataViewTest {

    @Test
    public void aTappedSetOpensTheSetEditorWhichHandsBackTheEditedSet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityStrengthDataView view = new ActivityStrengthDataView(activity, Robolectric.buildAttributeSet().build());
        ActivityInfo info = new ActivityInfo();
        info.definition = new ActivityDefinition();
        info.definition.hasSets = true;
        // The two sets have different amounts (12 reps at 40 kg and 10 reps at 45 kg), so the
        // editor's amount field shows which index it opened on.
        info.sets.add(new StrengthSetModel(12, StrengthSetModel.Type.REPS, new SetWeight(40, WeightUnit.KG)));
        info.sets.add(new StrengthSetModel(10, StrengthSetModel.Type.REPS, new SetWeight(45, WeightUnit.KG)));
        view.presenter.view = view;
        view.presenter.activity = info;
        // The list is filled and the view refreshed so that the set rows exist as children before
        // one is clicked.
        view.mStrengthSets.setSets(info.sets);
        view.refresh();

        // Child 1 is the second set, with 10 reps.
        view.mStrengthSets.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 9 is the request code the view uses to start the editor.
        assertEquals(9, started.requestCode);
        assertEquals(StrengthActivityEditorActivity.class.getName(), started.intent.getComponent().getClassName());

        StrengthActivityEditorActivity editor = Robolectric.buildActivity(StrengthActivityEditorActivity.class,
                started.intent).setup().get();
        EditText amount = editor.findViewById(R.id.amount);
        // The editor opens on the tapped set's amount, 10.
        assertEquals("10", amount.getText().toString());
        amount.setText("15");
        editor.findViewById(R.id.save).performClick();
        ActivityInfo edited = new Gson().fromJson(
                shadowOf(editor).getResultIntent().getStringExtra("extra_activity_info_json"), ActivityInfo.class);
        // Only the tapped set changes: index 1 goes from 10 to 15, and index 0 keeps its 12.
        assertEquals(15, edited.getSet(1).amount);
        assertEquals(12, edited.getSet(0).amount);
    }

    @Test
    public void theMainTileOpensTheEditorOnTheSetItShows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityStrengthDataView view = new ActivityStrengthDataView(activity, Robolectric.buildAttributeSet().build());
        ActivityInfo info = new ActivityInfo();
        info.definition = new ActivityDefinition();
        info.sets.add(new StrengthSetModel(12, StrengthSetModel.Type.REPS, new SetWeight(40, WeightUnit.KG)));
        info.sets.add(new StrengthSetModel(10, StrengthSetModel.Type.REPS, new SetWeight(45, WeightUnit.KG)));
        view.presenter.view = view;
        view.presenter.activity = info;
        // The presenter subscribes first. The set index is then posted on a fresh
        // ActivityEventBus, and it still reaches the presenter, as the editor's amount shows
        // below.
        view.subscribe();
        new ActivityEventBus().setSetIndex(1);
        // Clearing the subscriptions after the event keeps the index already received. Only later
        // events stop arriving.
        view.presenter.subscriptions.clear();

        view.mMainSet.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Set 1 has 10 reps, so an amount of 10 shows the editor opened on the set the tile was
        // moved to.
        assertEquals("10", Robolectric.buildActivity(StrengthActivityEditorActivity.class, started).setup().get()
                .<EditText>findViewById(R.id.amount).getText().toString());
    }
}
