/*
 * Shows one set of an activity passed in as Gson JSON, lets the user type a new amount and weight,
 * and on save writes them into that set and returns the whole activity as JSON under the same
 * extra key. createIntent and onCreate must agree on the two extra keys. Rotation keeps the typed
 * text because the fields are filled only on first creation. Both fields are read as whole
 * numbers.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;

import velrato.android.common.structure.data.unit.SetWeight;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.base.ui.R;

/**
 * Edits one set of a strength activity: its amount and weight. Saving hands the activity back as
 * "extra_activity_info_json"; going back leaves it as it was.
 */
public class StrengthActivityEditorActivity extends BaseActivity {
    private static final String EXTRA_ACTIVITY_INFO_JSON = "extra_activity_info_json";
    private static final String EXTRA_SET_INDEX = "extra_set_index";

    /** The editor is the same for a logged activity and one that isn't yet. */
    public static Intent createIntent(Activity activity, ActivityInfo activityInfo, int setIndex, boolean logged) {
        // The activity goes over as JSON, so onCreate decodes a new object of its own, and any
        // changes reach the caller only through the result intent.
        return new Intent(activity, StrengthActivityEditorActivity.class)
                .putExtra(EXTRA_ACTIVITY_INFO_JSON, new Gson().toJson(activityInfo))
                .putExtra(EXTRA_SET_INDEX, setIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strength_activity_editor);
        final ActivityInfo activityInfo = new Gson().fromJson(
                getIntent().getStringExtra(EXTRA_ACTIVITY_INFO_JSON), ActivityInfo.class);
        // A missing index falls back to 0, the first set.
        final int setIndex = getIntent().getIntExtra(EXTRA_SET_INDEX, 0);
        BrandAwareToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupToolbar(toolbar);
        // The title counts from one, so index 2 is shown as set 3.
        getSupportActionBar().setTitle(getString(R.string.edit_set, setIndex + 1));
        // A null set is never filled in or changed, but save still returns the activity as it came
        // in.
        final StrengthSetModel set = activityInfo.getSet(setIndex);
        final EditText amount = findViewById(R.id.amount);
        final EditText weight = findViewById(R.id.weight_value);
        // After recreation the EditTexts restore the typed text themselves, so filling them again
        // would overwrite the user's edits.
        if (savedInstanceState == null && set != null) {
            amount.setText(String.valueOf(set.amount));
            weight.setText(String.valueOf(set.weight.getValue()));
        }
        findViewById(R.id.save).setOnClickListener(v -> {
            if (set != null) {
                set.amount = parse(amount.getText().toString());
                // The weight object is replaced with the parsed value but keeps the set's own
                // unit.
                set.weight = new SetWeight(parse(weight.getText().toString()), set.weight.unit);
            }
            // The result uses the same key as the input, so the caller decodes it the same way it
            // encoded it.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACTIVITY_INFO_JSON, new Gson().toJson(activityInfo)));
            finish();
        });
    }

    /**
     * Rounds to the nearest whole number: "12.4" gives 12, "22.5" gives 23, and an empty or
     * non-numeric field gives 0.
     */
    private static int parse(String number) {
        try {
            return Math.round(Float.parseFloat(number));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
