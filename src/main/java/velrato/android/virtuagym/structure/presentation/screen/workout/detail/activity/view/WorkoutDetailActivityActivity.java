/*
 * Hosts a three-tab screen for one workout activity: a player tab built from
 * ActivityDetailFragment, a statistics tab and a muscle-group tab, all paged by a ViewPager that
 * is linked to the tab layout. The two ids and the selected date travel as intent extras set by
 * createIntent. The getters read them back from the intent, and save and restore copy them through
 * the state bundle onto the intent. After injection, the presenter is attached and drives the
 * screen through the WorkoutDetailView calls: the title, the instructions menu item, the
 * instructions dialog and the video's visibility. The video visibility is kept in a field and
 * reapplied whenever a fragment view is created.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.view.ActivityDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.ActivityPreviewPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityPlannerDialog;

import java.util.List;

import javax.inject.Inject;

public class WorkoutDetailActivityActivity extends BaseActivity implements WorkoutDetailView {

    /**
     * ButterKnife.bind in onCreate fills these three views, so they are null before that call.
     */
    @BindView(io.intercom.android.sdk.R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.tablayout) BrandAwareTabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;

    /**
     * Injected in onCreate; the options menu and onDestroy reach into its loader, view and
     * subscriptions fields directly.
     */
    @Inject public ActivityPreviewPresenter presenter;
    @Inject public ActivityPlannerDialog instructionsDialogFactory;

    /**
     * Starts false, so the instructions menu item stays hidden until the presenter calls
     * showInstructionsMenuItem; onPrepareOptionsMenu reads it.
     */
    private boolean instructionsVisible = false;
    /**
     * Last requested video visibility, kept so it can be reapplied to a player view that is
     * created later.
     */
    private int videoVisibility = android.view.View.VISIBLE;

    @NonNull
    public static Intent createIntent(Context context, long activityLocalIdToLoad, long activityDefinitionRemoteIdToLoad, Timestamp selectedDate) {
        Logger.log("ActivityDetail");
        Logger.log(String.valueOf(activityLocalIdToLoad));
        Logger.log(String.valueOf(activityDefinitionRemoteIdToLoad));

        Intent intent = new Intent(context, WorkoutDetailActivityActivity.class);
        intent.putExtra("extra_activity_local_id", activityLocalIdToLoad);
        intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteIdToLoad);
        intent.putExtra("extra_selected_date", selectedDate.getMillis());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        // Binding must come before setSupportActionBar, which needs mToolbar, and injection must
        // come before presenter.attach below.
        ButterKnife.bind(this);
        Injector.getActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        initToolbar(mToolbar);

        setupTabs();
        // Passing false limits the callback to fragments in this manager, not nested ones. For
        // example, if hideVideoPlayer runs before the player tab's view exists, the video is still
        // hidden once that view is made.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, android.view.View view, Bundle state) {
                setVideoVisibility(videoVisibility);
            }
        }, false);

        // Attached last, once views, injected fields and tabs are all ready for the presenter's
        // view calls.
        presenter.attach(this);
    }

    private void setupTabs() {
        // Pages are kept in the order they are added: player, statistics, muscle groups.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        String playerTitle = getString(R.string.activity_tab_player);
        // The player fragment receives the local id and the date in milliseconds under the same
        // keys the intent uses.
        Bundle playerArguments = new Bundle();
        playerArguments.putLong("extra_activity_local_id", getActivityLocalId());
        playerArguments.putLong("extra_selected_date", getSelectedDate().getMillis());
        ActivityDetailFragment playerFragment = new ActivityDetailFragment();
        playerFragment.setArguments(playerArguments);
        pagerAdapter.addPage(playerTitle, playerFragment);

        pagerAdapter.addPage(getString(R.string.activity_tab_statistics), ActivityStatistics.newInstance(getActivityDefinitionRemoteId(), getActivityLocalId()));
        pagerAdapter.addPage(getString(R.string.activity_tab_musclegroups), ActivityMuscleGroups.newInstance(getActivityDefinitionRemoteId()));

        // With three pages, a limit of 2 keeps every page alive from any position, so the player's
        // video view stays findable by findViewById.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getLong gives 0 for a missing key, not the -1 default the getters use.
        long localId = savedInstanceState.getLong("extra_activity_local_id");
        long remoteId = savedInstanceState.getLong("extra_activity_definition_remote_id");
        long selectedDate = savedInstanceState.getLong("extra_selected_date");

        // Put the saved values back on the intent so the getters below keep working
        getIntent().putExtra("extra_activity_local_id", localId);
        getIntent().putExtra("extra_activity_definition_remote_id", remoteId);
        getIntent().putExtra("extra_selected_date", selectedDate);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Values come from the getters, so if extras were absent the defaults (-1 ids, current
        // time) are saved.
        outState.putLong("extra_activity_local_id", getActivityLocalId());
        outState.putLong("extra_activity_definition_remote_id", getActivityDefinitionRemoteId());
        outState.putLong("extra_selected_date", getSelectedDate().getMillis());

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter subscriptions end with the screen; the load that onCreate starts is not
        // started again on resume.
        presenter.subscriptions.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each supportInvalidateOptionsMenu, so the item's visibility follows
        // instructionsVisible.
        menu.findItem(R.id.menu_item_instructions).setVisible(instructionsVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_instructions) {
            // Takes the instructions from the presenter's loaded activity info and sends them
            // through the view interface, which ends in showInstructions below opening the dialog.
            List<ActivityPlanItem> instructions = presenter.loader.activityInfo.definition.instructions;
            presenter.view.showInstructions(instructions);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses these slide animations.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void setToolbarTitle(String localizedTitle) {
        getSupportActionBar().setTitle(localizedTitle);
    }

    @Override
    public final void showInstructionsMenuItem() {
        instructionsVisible = true;
        // Invalidating makes the framework call onPrepareOptionsMenu again, which applies the new
        // flag.
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void hideInstructionsMenuItem() {
        instructionsVisible = false;
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void showInstructions(List<ActivityPlanItem> planItems) {
        // Each call builds and shows a new dialog.
        instructionsDialogFactory.create(planItems).show();
    }

    @Override
    public final long getActivityLocalId() {
        // Returns -1 when no id was passed.
        return getIntent().getLongExtra("extra_activity_local_id", -1L);
    }

    @Override
    public final long getActivityDefinitionRemoteId() {
        return getIntent().getLongExtra("extra_activity_definition_remote_id", -1L);
    }

    @Override
    public final void showVideoPlayer() {
        setVideoVisibility(android.view.View.VISIBLE);
    }

    @Override
    public final void hideVideoPlayer() {
        setVideoVisibility(android.view.View.GONE);
    }

    /** The video is on the player tab: shown or hidden now if its view is made, else once it is. */
    private void setVideoVisibility(int visibility) {
        videoVisibility = visibility;
        android.view.View video = findViewById(R.id.video);
        if (video != null) {
            video.setVisibility(visibility);
        }
    }

    private Timestamp getSelectedDate() {
        // With no date extra, the current time is used; for example, a screen opened without it
        // treats now as the selected date.
        return Timestamp.fromMillis(getIntent().getLongExtra("extra_selected_date", System.currentTimeMillis()));
    }
}
