/*
 * Hosts a screen with three tabs for one activity definition remote id: a planner page, statistics
 * and muscle groups. Callers build the launch intent with createCalendarIntent or
 * createWorkoutIntent, which store a flow type and a data bundle as extras. getFlowType,
 * getFlowData and getActivityRemoteId read those extras back, and onSaveInstanceState and
 * onRestoreInstanceState carry them across recreation. onCreate wires the presenter, starts
 * loading the definition and puts that subscription in presenter.subscriptions, which onDestroy
 * clears. The presenter then drives the screen through the ActivityPlannerView methods, such as
 * toggling the instructions menu item and showing the plan dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityFlowType;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataObservable;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.model.ActivityPlannerModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ActivityPlannerPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.ActivityPlannerDialog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ActivityPlannerActivity extends BaseActivity implements ActivityPlannerView {
    /**
     * Controls whether onPrepareOptionsMenu shows the instructions item. It starts false, so the
     * item stays hidden until enableInstructions runs.
     */
    private boolean instructionsEnabled = false;

    /**
     * Filled by the injector in onCreate and used by showPlanDialog, so it is null until onCreate
     * has run.
     */
    @Inject public ActivityPlannerDialog dialog;

    /**
     * Filled in onCreate, which also sets its view to this activity and adds the definition load
     * to its subscriptions.
     */
    @Inject public ActivityPlannerPresenter presenter;

    /**
     * Filled by ButterKnife.bind in onCreate, which runs before setSupportActionBar uses the
     * toolbar.
     */
    @BindView(io.intercom.android.sdk.R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.tablayout) BrandAwareTabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;

    /**
     * Stores the day as epoch milliseconds. onCreate turns it back into a Timestamp and falls back
     * to now when the value is not positive.
     */
    public static Intent createCalendarIntent(Context context, long activityDefinitionRemoteId, Timestamp forDay) {
        Bundle data = new Bundle();
        data.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        data.putLong("extra_for_day_timestamp_in_millis", forDay.getMillis());

        return createIntent(context, ActivityFlowType.CALENDAR, data);
    }

    /**
     * onCreate reads both plan ids back with 0 as the default if one is absent.
     */
    public static Intent createWorkoutIntent(Context context, long activityDefinitionRemoteId, long planDefinitionLocalId,
            int planDefinitionDayId) {
        Bundle data = new Bundle();
        data.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        data.putLong("extra_plan_definition_local_id", planDefinitionLocalId);
        data.putInt("extra_plan_definition_day_id", planDefinitionDayId);

        return createIntent(context, ActivityFlowType.WORKOUT, data);
    }

    /**
     * Wraps the flow type and its data bundle as two extras. getFlowType and getFlowData read them
     * back under the same keys.
     */
    @NonNull
    private static Intent createIntent(Context context, ActivityFlowType flowType, Bundle data) {
        Logger.log("ActivityPlanner");
        Intent intent = new Intent(context, ActivityPlannerActivity.class);
        intent.putExtra("extra_flow_type", flowType);
        intent.putExtra("extra_flow_data", data);

        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);

        // Injection must come before any use of presenter or dialog below.
        Injector.activityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        setupToolbar(mToolbar);

        long activityDefinitionRemoteId = getActivityRemoteId();
        ActivityPlannerPageFragment mainTabFragment;
        // WORKOUT builds a workout page from the plan ids, and any other flow type builds a
        // calendar page. For example, a calendar intent without a day extra reads -1, which fails
        // the > 0 test, so the page opens for Timestamp.now().
        switch (getFlowType()) {
            case WORKOUT:
                mainTabFragment = ActivityPlannerPageFragment.newWorkoutInstance(
                        activityDefinitionRemoteId, getFlowData().getLong("extra_plan_definition_local_id", 0),
                        getFlowData().getInt("extra_plan_definition_day_id", 0)
                );
                break;
            default:
                long forDayTimestamp = getFlowData().getLong("extra_for_day_timestamp_in_millis", -1);
                mainTabFragment = ActivityPlannerPageFragment.newCalendarInstance(
                        activityDefinitionRemoteId,
                        forDayTimestamp > 0 ? Timestamp.fromMillis(forDayTimestamp) : Timestamp.now()
                );
                break;
        }

        ActivityStatistics statisticsFragment = ActivityStatistics.newInstance(activityDefinitionRemoteId, 0L);
        ActivityMuscleGroups muscleGroupsFragment = ActivityMuscleGroups.newInstance(activityDefinitionRemoteId);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addPage(getString(R.string.activity_tab_player), mainTabFragment);
        adapter.addPage(getString(R.string.activity_tab_statistics), statisticsFragment);
        adapter.addPage(getString(R.string.activity_tab_musclegroups), muscleGroupsFragment);

        // With three pages, a limit of 2 keeps both other pages beside the one shown, so all three
        // stay created while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Attach the view, track the screen and load the activity definition
        presenter.view = this;
        TagManagerBus tagManagerBus = presenter.tagManagerBus;
        tagManagerBus.post(new AccessScreenEvent(ScreenType.ACTIVITY_PREVIEW));
        long definitionRemoteId = presenter.view.getActivityRemoteId();
        ActivityPlannerModel model = presenter.model;
        // zip waits for one item from each repository and passes the pair to ResultCombiner. The
        // combined ActivityDefinition is then delivered on the main thread to OnDefinitionLoaded.
        Observable<ActivityDefinition> definitionRequest = Observable.zip(model.definitionRepository.findByRemoteId(definitionRemoteId),
                model.detailsRepository.findByRemoteId(definitionRemoteId),
                new ActivityPlannerModel.ResultCombiner(model)).observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = ObservableUtils.subscribe(definitionRequest,
                new ActivityPlannerPresenter.OnDefinitionLoaded(presenter));
        // This load starts in onCreate, not onResume, so a pause and resume does not start it
        // again. onDestroy clears this same collection.
        presenter.subscriptions.add(subscription);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Writes the saved flow back into the intent before calling super, so later calls to
        // getFlowType, getFlowData and getActivityRemoteId read the saved values.
        getIntent().putExtra("extra_flow_type", savedInstanceState.getSerializable("extra_flow_type"));
        getIntent().putExtra("extra_flow_data", savedInstanceState.getBundle("extra_flow_data"));

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Saves the flow as read from the intent, under the same keys that onRestoreInstanceState
        // reads.
        outState.putSerializable("extra_flow_type", getFlowType());
        outState.putBundle("extra_flow_data", getFlowData());

        super.onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.subscriptions.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.menu_activity_detail, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each supportInvalidateOptionsMenu call from enableInstructions or
        // disableInstructions, so the item's visibility follows instructionsEnabled.
        menu.findItem(R.id.menu_item_instructions).setVisible(instructionsEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_instructions) {
            // Shows the instructions of the definition held on presenter.model.
            presenter.view.showPlanDialog(presenter.model.definition.instructions);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch(requestCode) {
            // Request code 9 parses a non-empty JSON extra into ActivityInfo and hands it to
            // ActivityEditedRunnable 200 ms later, on this thread's looper. Null data or an empty
            // extra does nothing, and in every case the method returns without calling super.
            case 9:
                if (data != null) {
                    String jsonActivityInfo = data.getStringExtra("extra_activity_info_json");

                    if (!TextUtils.isEmpty(jsonActivityInfo)) {
                        final ActivityInfo activityInfo = new Gson().fromJson(jsonActivityInfo, ActivityInfo.class);
                        new Handler().postDelayed(
                                new ActivityPlannerPresenter.ActivityEditedRunnable(presenter, activityInfo), 200);
                    }
                }
                return;
            // The updated info reaches the presenter after 200 ms and reaches CardioDataObservable
            // subscribers at once. Null data, as from a cancelled edit, is ignored.
            case 14:
                if (data == null) {
                    return;
                }
                String jsonCardioDataInfo = data.getStringExtra("extra_activity_info_json");
                final ActivityInfo updatedActivityInfo = new Gson().fromJson(jsonCardioDataInfo, ActivityInfo.class);
                new Handler().postDelayed(
                        new ActivityPlannerPresenter.CardioDataEditedRunnable(presenter, updatedActivityInfo), 200);
                CardioDataObservable.publish(updatedActivityInfo);
                return;
        }
        // Request codes other than 9 and 14 fall through to the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void setToolbarTitle(String title) {
        // The action bar here is the toolbar that onCreate set as the support action bar.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public final void enableInstructions() {
        instructionsEnabled = true;
        // Makes the menu prepare again so onPrepareOptionsMenu applies the new flag.
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void disableInstructions() {
        instructionsEnabled = false;
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void showPlanDialog(List<ActivityPlanItem> planItems) {
        dialog.create(planItems).show();
    }

    @Override
    public final long getActivityRemoteId() {
        // Returns -1 when the id extra is missing. getFlowData must return a bundle, and both
        // create*Intent factories supply one.
        return getFlowData().getLong("extra_activity_definition_remote_id", -1);
    }

    private ActivityFlowType getFlowType() {
        // Returns null if the intent has no flow type extra.
        return (ActivityFlowType) getIntent().getSerializableExtra("extra_flow_type");
    }

    private Bundle getFlowData() {
        return getIntent().getBundleExtra("extra_flow_data");
    }
}
