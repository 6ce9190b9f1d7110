/*
 * Starts the player's screens from the Activity this is built for. openActivityNote packs the
 * activity as Gson JSON with two flags and starts the notes screen for a result, with a push
 * transition. openBecomePro chooses one of two app screens by the billing preference and starts it
 * by class name.
 */
package velrato.android.ui.activity.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityPlayerNotesActivity;

/**
 * Opens the activity player's screens from the screen it is built for.
 */
public class ActivityNavigator {
    public final Activity activity;

    @Inject
    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    /** The caller's onActivityResult gets the request code back; the transition may be null. */
    public void startForResult(Intent intent, int requestCode, ScreenTransition transition) {
        // The transition is applied right after the start call, which is when
        // overridePendingTransition takes effect.
        activity.startActivityForResult(intent, requestCode);
        if (transition != null) {
            activity.overridePendingTransition(transition.getEnterAnim(), transition.getExitAnim());
        }
    }

    /**
     * The notes of the activity; each flag makes its note editable (shown even when empty). The edited activity
     * comes back under request code 9 as "extra_activity_info_json".
     */
    public void openActivityNote(ActivityInfo activityInfo, boolean workoutNoteEditable, boolean personalNoteEditable) {
        // The notes screen must read these same extra keys and parse the JSON back into an
        // ActivityInfo.
        Intent intent = new Intent(activity, ActivityPlayerNotesActivity.class)
                .putExtra("extra_activity_info_json", new Gson().toJson(activityInfo))
                .putExtra("extra_workout_note_hide_when_empty", workoutNoteEditable)
                .putExtra("extra_personal_note_hide_when_empty", personalNoteEditable);
        startForResult(intent, 9, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The app's become-pro screen for the billing the club uses. It lives in the app module, which this one does
     * not see, so it is started by name.
     */
    public void openBecomePro() {
        String screen = VelratoAppBase.prefs.usesPlatformBilling()
                ? "velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity"
                : "velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity";
        // setClassName resolves the class against this app's package, so the named class must
        // exist in the installed app, or startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, screen));
    }
}
