/*
 * Gives a player page its activity and routes the player's bus events to it.
 * ActivityInfoLoadedAction receives the first load, configures the page's sections and shows the
 * activity. The other actions are subscribed to buses shared by every page, so each one filters
 * with isShown on the page's local id. PrepareEventAction decides which page is current through
 * the playing flag, and PauseEventAction shows the pause dialog only on that page. view must be
 * set before any action runs, because all of them call it.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.page.presenter;

import java.util.Locale;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.ui.activity.presentation.screen.activity.player.page.view.ActivityPlayerView;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityPauseDialog;
import velrato.android.ui.activity.presentation.widget.video.activity.bus.VideoViewObservable;

/**
 * Loads a player page's activity and keeps the page in step with the player's events about it.
 */
public class ActivityPlayerPresenter {
    /**
     * Set by the page before any event arrives; isShown reads its local id.
     */
    public ActivityPlayerView view;
    public final ActivityInfoRetriever activityInfoRetriever;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final CompositeSubscription eventSubscriptions = new CompositeSubscription();
    /**
     * The activity last shown, null until the first load; the pause dialog reads it.
     */
    ActivityInfo activityInfo;
    /** The player is at this page's activity; only its page shows the pause dialog. */
    boolean playing;

    @Inject
    public ActivityPlayerPresenter(ActivityInfoRetriever activityInfoRetriever) {
        this.activityInfoRetriever = activityInfoRetriever;
    }

    /** The event is about this page's activity. */
    boolean isShown(Object event) {
        // Only ActivityInfo events whose activity.localId equals the page's id match; other
        // payloads on the Object bus never match.
        return event instanceof ActivityInfo
                && Long.valueOf(view.getActivityLocalId()).equals(((ActivityInfo) event).activity.localId);
    }

    /**
     * Remembers the activity before showing it, so a later pause uses the newest version.
     */
    void show(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        view.showVideoInfo(activityInfo);
        view.showMetadataInfo(activityInfo);
    }

    /**
     * Each action keeps the presenter it acts on, so it can be handed to a subscription as a plain
     * Rx callback.
     */
    public static final class ActivityInfoLoadedAction implements Action1<ActivityInfo> {
        private final ActivityPlayerPresenter presenter;

        public ActivityInfoLoadedAction(ActivityPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(ActivityInfo activityInfo) {
            // Sections are configured only on the first load; later edits reuse them through show.
            presenter.view.configureMetadataSections();
            presenter.show(activityInfo);
        }
    }

    /** An edit screen changed the activity. */
    public static final class PlayerEventAction implements Action1<ActivityInfo> {
        private final ActivityPlayerPresenter presenter;

        public PlayerEventAction(ActivityPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(ActivityInfo activityInfo) {
            // The bus reaches every page, so only the page showing this activity takes the new
            // version.
            if (presenter.isShown(activityInfo)) {
                presenter.show(activityInfo);
            }
        }
    }

    /** A cardio value of the activity was edited on the page. */
    public static final class CardioDataChangedAction implements Action1<Object> {
        private final ActivityPlayerPresenter presenter;

        public CardioDataChangedAction(ActivityPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object activityInfo) {
            // Refreshes only the view's cardio data; the presenter's stored activity is left as it
            // was.
            if (presenter.isShown(activityInfo)) {
                presenter.view.showCardioData();
            }
        }
    }

    /** The strength editor is opening: the sets are shown again when the page comes back. */
    public static final class StrengthDataChangedAction implements Action1<Object> {
        private final ActivityPlayerPresenter presenter;

        public StrengthDataChangedAction(ActivityPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object event) {
            // Unlike the other actions, this one refreshes whatever the event is and whichever
            // page receives it.
            presenter.view.showStrengthData();
        }
    }

    /** The player moves on to an activity: its page gets the video ready. */
    public static final class PrepareEventAction implements Action1<ActivityInfo> {
        private final ActivityPlayerPresenter presenter;

        public PrepareEventAction(ActivityPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(ActivityInfo activityInfo) {
            // Every page runs this: the matching page becomes playing and all others become not
            // playing, so when the player moves on the previous page loses the flag.
            presenter.playing = presenter.isShown(activityInfo);
            if (presenter.playing) {
                presenter.view.onPrepareActivityInfo(activityInfo);
            }
        }
    }

    /** The user paused the player: the pause dialog shows how far the playlist is and offers to go on or stop. */
    public static final class PauseEventAction implements Action1<Integer> {
        private final ActivityPlayerPresenter presenter;

        public PauseEventAction(ActivityPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Integer progress) {
            final ActivityInfo activityInfo = presenter.activityInfo;
            // Nothing is shown before the activity loads, or on pages the player is not at.
            if (activityInfo == null || !presenter.playing) {
                return;
            }
            // Minutes and seconds come from the total seconds: 125 is shown as "2:05".
            int seconds = activityInfo.activity.duration.getSeconds();
            presenter.view.showPauseDialog(progress, activityInfo.definition.name, activityInfo.definition.thumbnailUrl,
                    String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60),
                    new ActivityPauseDialog.PauseDialogListener() {
                        @Override
                        public void onResumeClicked() {
                            // Resuming asks the video bus to play this same activity again.
                            VideoViewObservable.requestPlay(activityInfo);
                        }

                        @Override
                        public void onStopClicked() {
                            // Stopping leaves the player through the page.
                            presenter.view.navigateBack();
                        }
                    });
        }
    }
}
