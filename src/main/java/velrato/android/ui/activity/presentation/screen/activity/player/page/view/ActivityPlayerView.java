/*
 * The page methods the presenter calls. The two ids let it match bus events and reload the
 * activity, the show methods redraw parts of the page, and the remaining methods cover screen-on,
 * the pause dialog, tooltips and navigation.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.page.view;

import java.util.ArrayList;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityPauseDialog;

/**
 * A page of the activity player: the video and data of one activity.
 */
public interface ActivityPlayerView {
    /**
     * isShown compares this id with each event's activity.localId.
     */
    long getActivityLocalId();

    long getActivityDefinitionRemoteId();

    void showCardioData();

    void showStrengthData();

    void configureMetadataSections();

    void onPrepareActivityInfo(ActivityInfo activityInfo);

    void showVideoInfo(ActivityInfo activityInfo);

    void showMetadataInfo(ActivityInfo activityInfo);

    void enableKeepScreenOn();

    void disableKeepScreenOn();

    /**
     * progress is passed through from the pause event, and currentTime arrives already formatted
     * as "m:ss".
     */
    void showPauseDialog(int progress, String activityName, String activityIconUrl, String currentTime,
            ActivityPauseDialog.PauseDialogListener pauseDialogListener);

    ArrayList<Tooltip> getTooltips();

    void navigateToNextActivity();

    void navigateBack();
}
