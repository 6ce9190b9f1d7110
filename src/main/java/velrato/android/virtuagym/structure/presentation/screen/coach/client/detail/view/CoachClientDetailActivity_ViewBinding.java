/*
 * Connects a CoachClientDetailActivity to its inflated layout. The constructor looks up each
 * required view under the given root, casts it, and stores it in the activity's fields. It also
 * wires six of those views to debounced click handlers on the activity. unbind undoes both steps:
 * it nulls the activity's fields and removes the listeners. The binding holds the activity in
 * target between the two calls, so the constructor must run first, and unbind may run only once
 * because a second call finds target null and throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;

import io.intercom.android.sdk.R;

/**
 * Implements Butter Knife's Unbinder, so the caller keeps this object and calls unbind when the
 * bound views go away.
 */
public class CoachClientDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    private CoachClientDetailActivity target;

    /**
     * The six clickable views are kept here only so unbind can take their listeners off again,
     * since the activity's own fields are nulled first and can't be used for that.
     */
    private View clientInfoView;
    private View clientPictureView;
    private View fabProgressView;
    private View fabWorkoutView;
    private View fabExerciseView;
    private View fabChallengeView;

    @UiThread
    public CoachClientDetailActivity_ViewBinding(final CoachClientDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which needs both a field and a listener.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Clickable views take two steps: find the raw View, then cast it for the field. The
        // description names both the field and the handler for the error message.
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.client_info, "field 'mClientInfo' and method 'onClientInfoCardClicked'");
        target.mClientInfo = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.client_info, "field 'mClientInfo'", RelativeLayout.class);
        clientInfoView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, and the anonymous class keeps a reference to target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClientInfoCardClicked();
            }
        });
        target.mClientInfoPlusTabsHolder = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.progress_background, "field 'mClientInfoPlusTabsHolder'", RelativeLayout.class);
        // The picture and the info card call different handlers, onClientInfoClicked and
        // onClientInfoCardClicked.
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.client_picture, "field 'mClientPicture' and method 'onClientInfoClicked'");
        target.mClientPicture = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.client_picture, "field 'mClientPicture'", ImageView.class);
        clientPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClientInfoClicked();
            }
        });
        target.mProCircle = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.pro_circle, "field 'mProCircle'", ImageView.class);
        target.mProBadge = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.pro_badge, "field 'mProBadge'", ImageView.class);
        target.mCoachName = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.coach_name, "field 'mCoachName'", TextView.class);
        target.mMainGoal = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.coach_client_goal, "field 'mMainGoal'", TextView.class);
        target.mCoachAge = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.coach_client_age, "field 'mCoachAge'", TextView.class);
        target.mGenderImage = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.gender_image, "field 'mGenderImage'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTabPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.pager, "field 'mTabPager'", ViewPager.class);
        // The menu itself only gets a field; its four items below each get a field and a click
        // handler.
        target.mFabMenu = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.fab, "field 'mFabMenu'", FloatingActionMenu.class);
        target.mLoader = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_progress, "field 'mFabProgress' and method 'onFabItemProgressClicked'");
        target.mFabProgress = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_progress, "field 'mFabProgress'", FloatingActionButton.class);
        fabProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabItemProgressClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_workout, "field 'mFabWorkout' and method 'onFabItemWorkoutClicked'");
        target.mFabWorkout = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_workout, "field 'mFabWorkout'", FloatingActionButton.class);
        fabWorkoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabItemWorkoutClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_exercise, "field 'mFabExercise' and method 'onFabItemExerciseClicked'");
        target.mFabExercise = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_exercise, "field 'mFabExercise'", FloatingActionButton.class);
        fabExerciseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabItemExerciseClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_challenge, "field 'mFabChallenge' and method 'onFabItemChallengeClicked'");
        target.mFabChallenge = Utils.castView(view, velrato.android.virtuagym.pro.coachcarleigh.R.id.menu_item_challenge, "field 'mFabChallenge'", FloatingActionButton.class);
        fabChallengeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabItemChallengeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachClientDetailActivity target = this.target;
        // A second unbind throws here instead of touching the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which marks the binding as spent for the check above.
        this.target = null;

        // Nulling the activity's view fields stops it from holding the old view hierarchy; code
        // reading these fields after unbind gets null.
        target.mToolbar = null;
        target.mClientInfo = null;
        target.mClientInfoPlusTabsHolder = null;
        target.mClientPicture = null;
        target.mProCircle = null;
        target.mProBadge = null;
        target.mCoachName = null;
        target.mMainGoal = null;
        target.mCoachAge = null;
        target.mGenderImage = null;
        target.mTabLayout = null;
        target.mTabPager = null;
        target.mFabMenu = null;
        target.mLoader = null;
        target.mFabProgress = null;
        target.mFabWorkout = null;
        target.mFabExercise = null;
        target.mFabChallenge = null;

        // Each listener holds the activity through target, so removing it cuts the link from the
        // views back to the activity; then the saved view is dropped.
        clientInfoView.setOnClickListener(null);
        clientInfoView = null;
        clientPictureView.setOnClickListener(null);
        clientPictureView = null;
        fabProgressView.setOnClickListener(null);
        fabProgressView = null;
        fabWorkoutView.setOnClickListener(null);
        fabWorkoutView = null;
        fabExerciseView.setOnClickListener(null);
        fabExerciseView = null;
        fabChallengeView.setOnClickListener(null);
        fabChallengeView = null;
    }
}
