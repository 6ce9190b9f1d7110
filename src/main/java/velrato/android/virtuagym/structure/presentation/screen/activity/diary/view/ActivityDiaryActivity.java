/*
 * Builds the intent that opens the diary of one day, and sets the diary's title when the screen is
 * created.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The diary of a day. */
public class ActivityDiaryActivity extends BaseActivity {
    private static final String EXTRA_DAY = "extra_day";
    private static final String EXTRA_MEDICAL_INFO = "extra_medical_info";

    /**
     * The day travels as its epoch millis from getMillis, so day must not be null, and a reader
     * has to rebuild the Timestamp from a long extra.
     */
    public static Intent createIntent(Context context, Timestamp day, boolean hasMedicalInfo) {
        return new Intent(context, ActivityDiaryActivity.class).putExtra(EXTRA_DAY, day.getMillis())
                .putExtra(EXTRA_MEDICAL_INFO, hasMedicalInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_diary);
    }
}
