/*
 * Shows one activity with its video and its metadata, plus a button that starts adding the
 * activity's plan as a workout. After injection in onCreate, onViewCreated wires the button and
 * attaches AddWorkoutPresenter, which calls back through ActivityDetailView; onDestroyView
 * detaches it again. The activity id and selected date come from the fragment arguments. A choice
 * in the plan dialog sends the dialog's dates and days to the presenter's addWorkout. Views are
 * looked up by id once and kept in a cache until the view tree is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.resources.activity.R2;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.VideoPlaybackListener;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.presenter.AddWorkoutPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.plandefinition.PlanDefinitionDialog;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDetailFragment extends Fragment implements ActivityDetailView {

    /**
     * Maps a view id to the view found for it. findCachedViewById creates it lazily and
     * onDestroyView empties it.
     */
    private HashMap viewCache;

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Filled by the activity component in onCreate. Every use checks it and throws an
     * uninitialized-property exception if injection has not run.
     */
    @Inject public AddWorkoutPresenter presenter;
    @Inject public ImageLoader imageLoader;
    @Inject public ActivityNavigator navigator;

    /**
     * Used by the plan dialog's click listener. It throws instead of returning null when the
     * presenter was never injected.
     */
    public final AddWorkoutPresenter getPresenter() {
        AddWorkoutPresenter addWorkoutPresenter = this.presenter;
        if (addWorkoutPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return addWorkoutPresenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, because that method attaches the presenter injected here.
        Injector.getActivityComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_workout_detail_activity, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((BrandAwareRaisedButton) findCachedViewById(R2.ViewIds.add_workout_button)).setOnClickListener(new AddWorkoutClickListener(this));
        AddWorkoutPresenter addWorkoutPresenter = this.presenter;
        if (addWorkoutPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Attaching starts the load, so the button is wired first. The load later fills the views
        // through this fragment's ActivityDetailView methods.
        addWorkoutPresenter.attach(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ((ActivityVideoView) findCachedViewById(R2.ViewIds.video)).setCompletionListener(new VideoPlaybackListener.VideoCompletionListener() {
            @Override
            public final void onVideoCompleted() {
                ActivityNavigator activityNavigator = ActivityDetailFragment.this.navigator;
                if (activityNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                activityNavigator.openBecomePro();
            }
        });
    }

    /**
     * The video is paused with the fragment. The load keeps going: onDestroyView detaches it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((ActivityVideoView) findCachedViewById(R2.ViewIds.video)).pausePlayback();
    }

    @Override
    public final long getActivityId() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        // Falls back to -1 when the argument is missing, while a missing bundle throws
        // NullPointerException.
        return arguments.getLong("extra_activity_local_id", -1L);
    }

    @Override
    public final void showVideo(ActivityInfo activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        ((ActivityVideoView) findCachedViewById(R2.ViewIds.video)).showActivityInfo(activityInfo);
    }

    @Override
    public final void showMetadata(ActivityInfo activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        ((ActivityMetadataView) findCachedViewById(R2.ViewIds.activity_metadata)).showActivityInfo(activityInfo);
    }

    @Override
    public final void showMetadataLoading() {
        ((ActivityMetadataView) findCachedViewById(R2.ViewIds.activity_metadata)).showLoader();
    }

    @Override
    public final void hideMetadataLoading() {
        ((ActivityMetadataView) findCachedViewById(R2.ViewIds.activity_metadata)).hideLoader();
    }

    @Override
    public final Timestamp getSelectedDate() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        // Without the argument the current time is used, so the plan dialog offers today as its
        // start day.
        Timestamp selectedDate = Timestamp.fromMillis(arguments.getLong("extra_selected_date", System.currentTimeMillis()));
        Intrinsics.checkExpressionValueIsNotNull(selectedDate, "Timestamp.fromMillis(arg…tem.currentTimeMillis()))");
        return selectedDate;
    }

    @Override
    public final void showPlanDialog(PlanDefinition planDefinition, Timestamp startDay) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        Intrinsics.checkParameterIsNotNull(startDay, "startDay");
        // A plan without a local id throws NullPointerException here, before any dialog is built.
        Long localId = planDefinition.getLocalId();
        if (localId == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(localId, "planDefinition.localId!!");
        final PlanDefinitionDialog dialog = PlanDefinitionDialog.newInstance(startDay,
                localId.longValue(), planDefinition.getName(), planDefinition.getDurationInWeeks(), planDefinition.getDaysPerWeek());
        // The dialog's startDate, endDate and selectedDays are read when the listener fires, so
        // the values picked in the dialog reach addWorkout, not the ones present when it was
        // created.
        dialog.clickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ActivityDetailFragment.this.getPresenter().addWorkout(dialog.startDate, dialog.endDate, dialog.selectedDays);
            }
        };
        // Null once the fragment is no longer attached, and then this throws instead of showing
        // the dialog.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            Intrinsics.throwNpe();
        }
        PlanDefinitionDialog.showDialog(fragmentManager, dialog);
    }

    @Override
    public final void setMetadataOptions() {
        ((ActivityMetadataView) findCachedViewById(R2.ViewIds.activity_metadata)).configureSections(false, false, true);
    }

    /**
     * Detaching keeps load results from calling back into a fragment without views. Clearing the
     * cache drops the views of the destroyed tree, so a recreated view is looked up again instead
     * of reusing old views.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AddWorkoutPresenter addWorkoutPresenter = this.presenter;
        if (addWorkoutPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        addWorkoutPresenter.detach();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view, so the casting callers above would fail on it.
     * For example, the first lookup of the video id searches the view tree and stores the result,
     * and later lookups return the stored view. A null result from findViewById is stored as well,
     * but it reads back as a miss and is searched again.
     */
    private View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
