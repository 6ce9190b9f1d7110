/*
 * Shows one activity in the player as a video view and a metadata view, driven by an injected
 * presenter. onViewCreated makes this fragment the presenter's view and starts loading
 * ActivityInfo for the local id and definition remote id in its arguments. onResume refreshes the
 * metadata, keeps the screen on and subscribes presenter actions to the player, cardio, strength,
 * prepare and pause streams, all held in presenter.subscriptions. onPause clears those
 * subscriptions, so the stream subscriptions live only while the fragment is resumed. The
 * presenter calls back through the ActivityPlayerView methods to update the views and navigate
 * through ActivityNavigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.ui.activity.playlist.ActivityEventBus;
import velrato.android.ui.activity.presentation.screen.activity.player.page.ActivityObservable;
import velrato.android.ui.activity.presentation.screen.activity.player.page.presenter.ActivityPlayerPresenter;
import velrato.android.ui.activity.presentation.screen.activity.player.page.view.ActivityPlayerView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataObservable;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.metadata.MetadataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityEditorLauncher;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityPauseDialog;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoPlaybackListener;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

public class ActivityPlayerPageFragment extends Fragment implements ActivityPlayerView, ActivityCardioDataView.HeartRateListener {
    /**
     * Injected in onCreate. onViewCreated sets its view to this fragment, and every subscription
     * made here is added to it.
     */
    @Inject
    public ActivityPlayerPresenter presenter;
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public ImageLoader imageLoader;

    /**
     * Bound in onCreateView and read in onResume, onPause and the view callbacks, so those must
     * run while the view exists.
     */
    @BindView(R.id.video) ActivityVideoView mVideoView;
    @BindView(R.id.activity_metadata) ActivityMetadataView mMetadataView;

    /**
     * Both ids go into the arguments, and the getters below return -1 when a key is absent.
     */
    public static ActivityPlayerPageFragment newInstance(long entryLocalId, long definitionRemoteId) {
        Bundle args = new Bundle();
        args.putLong("extra_activity_local_id", entryLocalId);
        args.putLong("extra_activity_definition_remote_id", definitionRemoteId);
        ActivityPlayerPageFragment fragment = new ActivityPlayerPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here sets presenter and navigator before onViewCreated and onResume use them.
        Injector.fragmentComponent(getActivity()).inject(this);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_player, container, false);
        ButterKnife.bind(this, view);

        // Set on the bound view before it is returned, so it is in place when onViewCreated starts
        // the load.
        mVideoView.embeddedInPlayer = true;

        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attach the view and load the activity info
        presenter.view = this;
        long activityLocalId = presenter.view.getActivityLocalId();
        long definitionRemoteId = presenter.view.getActivityDefinitionRemoteId();
        ActivityPlayerPresenter.ActivityInfoLoadedAction onLoaded =
                new ActivityPlayerPresenter.ActivityInfoLoadedAction(presenter);
        // A successful load goes to ActivityInfoLoadedAction, and DefaultErrorAction handles a
        // failure.
        Subscription subscription = presenter.activityInfoRetriever.retrieve(activityLocalId, definitionRemoteId)
                .subscribe(onLoaded, new DefaultErrorAction());
        presenter.subscriptions.add(subscription);
    }

    @Override public void onResume() {
        super.onResume();

        // Registers this fragment so that heart rate requests from the metadata view reach
        // onHeartRateMeasure and onHeartRateEdit.
        mMetadataView.listener = this;
        MetadataPresenter metadataPresenter = mMetadataView.presenter;
        // Refreshes only the section that matches the metadata data type. Any other type refreshes
        // nothing.
        if (metadataPresenter.dataType == MetadataPresenter.DataType.CARDIO) {
            metadataPresenter.view.refreshCardioData();
        } else if (metadataPresenter.dataType == MetadataPresenter.DataType.STRENGTH) {
            metadataPresenter.view.mStrengthDataView.refresh();
        }

        // These calls go through presenter.view, which onViewCreated set to this fragment, so they
        // land on the methods below.
        presenter.view.enableKeepScreenOn();
        presenter.view.showCardioData();
        presenter.view.showStrengthData();

        // Every stream is subscribed again on each resume, because onPause clears these
        // collections.
        presenter.subscriptions.add(ActivityObservable.subscribe(new ActivityPlayerPresenter.PlayerEventAction(presenter)));

        Subscription cardioSubscription = CardioDataObservable.subscribe(
                new ActivityPlayerPresenter.CardioDataChangedAction(presenter));
        presenter.subscriptions.add(cardioSubscription);

        Subscription strengthSubscription = ActivityEditorLauncher.subscribe(
                new ActivityPlayerPresenter.StrengthDataChangedAction(presenter));
        presenter.subscriptions.add(strengthSubscription);

        presenter.subscriptions.add(ActivityEventBus.subscribePrepareEvents(
                new ActivityPlayerPresenter.PrepareEventAction(presenter)));

        ActivityPlayerPresenter.PauseEventAction pauseEventAction = new ActivityPlayerPresenter.PauseEventAction(presenter);
        presenter.subscriptions.add(ActivityEventBus.subscribePauseEvents(pauseEventAction));

        // When the video finishes, the player moves straight to the next activity.
        mVideoView.setCompletionListener(new VideoPlaybackListener.VideoCompletionListener() {
            @Override public final void onVideoCompleted() {
                navigator.navigateToNextActivity();
            }
        });
    }

    @Override public void onPause() {
        super.onPause();
        presenter.view.disableKeepScreenOn();
        // This also drops the activity info load added in onViewCreated, and onResume does not
        // start that load again.
        presenter.subscriptions.clear();
        presenter.eventSubscriptions.clear();
        mVideoView.pausePlayback();
    }

    @Override public final long getActivityLocalId() {
        return getArguments().getLong("extra_activity_local_id", -1);
    }

    @Override public final long getActivityDefinitionRemoteId() {
        return getArguments().getLong("extra_activity_definition_remote_id", -1);
    }

    @Override public final void showCardioData() {
        MetadataPresenter metadataPresenter = mMetadataView.presenter;
        metadataPresenter.cardioDataShown = true;
        metadataPresenter.updateCardioData();
    }

    @Override public final void showStrengthData() {
        MetadataPresenter metadataPresenter = mMetadataView.presenter;
        metadataPresenter.strengthDataShown = true;
        metadataPresenter.updateStrengthData();
    }

    @Override public final void configureMetadataSections() {
        mMetadataView.configureSections(false, true, false);
    }

    @Override public final void onPrepareActivityInfo(ActivityInfo activityInfo) {
        ActivityVideoPresenter videoPresenter = mVideoView.presenter;
        videoPresenter.log("onPrepareActivityInfo");
        videoPresenter.prepare(activityInfo, false);
    }

    @Override public final void showVideoInfo(ActivityInfo activityInfo) {
        mVideoView.showActivityInfo(activityInfo);
    }

    @Override public final void showMetadataInfo(ActivityInfo activityInfo) {
        mMetadataView.showActivityInfo(activityInfo);
    }

    @Override public final void enableKeepScreenOn() {
        // getView is non-null only while the fragment's view exists. onResume and onPause call
        // this within that span.
        getView().setKeepScreenOn(true);
    }

    @Override public final void disableKeepScreenOn() {
        getView().setKeepScreenOn(false);
    }

    @Override public final void showPauseDialog(int progress, String activityName, String activityIconUrl, String currentTime,
            final ActivityPauseDialog.PauseDialogListener pauseDialogListener) {
        // The dialog is built and shown on a later message of this thread's looper, not inside
        // this call. It is added to the child fragment manager under the tag "pause".
        new Handler().post(new Runnable() {
            @Override public void run() {
                ActivityPauseDialog pauseDialog = ActivityPauseDialog.newInstance(progress, activityName, activityIconUrl, currentTime);
                pauseDialog.listener = pauseDialogListener;
                pauseDialog.show(getChildFragmentManager(), "pause");
            }
        });
    }

    @Override public ArrayList<Tooltip> getTooltips() {
        return mMetadataView.getTooltips();
    }

    @Override public final void navigateToNextActivity() {
        navigator.navigateToNextActivity();
    }

    @Override public final void navigateBack() {
        navigator.navigateBack();
    }

    @Override public final void onHeartRateMeasure(Long averageBPM) {
        // Below API 18 a measure request does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            navigator.startHeartRateMeasurement(averageBPM.longValue());
        }
    }

    @Override public final void onHeartRateEdit(Long averageBPM) {
        // Unboxes the average, then opens HeartRateMeasurementActivity with it, pushing in from
        // the right.
        long bpm = averageBPM;
        navigator.navigate(HeartRateMeasurementActivity.createIntent(navigator.activity, bpm),
                ScreenTransition.PUSH_IN_FROM_RIGHT);
    }
}
