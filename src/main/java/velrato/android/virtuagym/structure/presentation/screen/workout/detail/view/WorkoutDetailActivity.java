/*
 * Screen for one workout plan, driven by WorkoutDetailPresenter through the inner PlanView.
 * onCreate sets up the toolbar, injects the presenter, gives it the view and the tooltip view, and
 * routes list taps, the add button and retry to presenter calls. Between onResume and onPause the
 * presenter holds a sync listener, and it refreshes once on every resume. The presenter then moves
 * the view through loading, error, empty and item states. The first item list shown triggers the
 * screen-shown action.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.common.structure.presentation.widget.tooltip.AnalyticsTracker;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ActivityListAdapter;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ActivityPlanView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

/**
 * A workout plan: its activities under their workouts, its progress and duration; an activity opens its detail, the
 * add button adds or schedules the plan. The list follows each sync.
 */
public class WorkoutDetailActivity extends BaseActivity implements AnalyticsTracker.TooltipView {
    @Inject public WorkoutDetailPresenter presenter;
    /**
     * Created in onCreate and filled by showItems, so it must exist before the presenter shows any
     * items.
     */
    private ActivityListAdapter adapter;
    /**
     * Kept only in this instance, so a recreated activity reports the screen as shown again.
     */
    private boolean shown;

    /**
     * Stores the plan id and the day as milliseconds. PlanView reads both back, with -1 and the
     * current time as defaults.
     */
    public static Intent newIntent(Context context, long planId, Timestamp day) {
        return new Intent(context, WorkoutDetailActivity.class).putExtra("extra_plan_id", planId)
                .putExtra("extra_selected_date", day.getMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_detail);
        BrandAwareToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupToolbar(toolbar);
        // The toolbar's back arrow goes through onBackPressed, so it also takes the presenter's
        // NavigateBackAction.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Injector.activityComponent(this).inject(this);
        // Set right after injection: presenter is null before inject, and every later callback
        // reaches the screen through this view.
        presenter.view = new PlanView();
        presenter.tooltipView = this;
        // A single activity opens itself. A linked group opens its first activity, so such a group
        // needs at least one item.
        adapter = new ActivityListAdapter(new ActivityListItemViewHolderBuilder(
                item -> presenter.onItemClicked((ActivityItem) item)),
                item -> presenter.onItemClicked(((LinkedActivitiesListItem<?>) item).getItems().get(0)));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.add_workout_button).setOnClickListener(
                view -> new WorkoutDetailPresenter.AddWorkoutOptionAction(presenter).call(0));
        findViewById(R.id.retry).setOnClickListener(view -> presenter.refresh());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume adds a new sync listener. The clear in onPause removes it, so listeners do
        // not pile up over repeated resumes.
        presenter.subscriptions.add(SubscriptionHelper.subscribe(new WorkoutDetailPresenter.RefreshSyncListener(presenter)));
        // Refreshes on every resume, so the plan reloads after the user comes back from another
        // screen.
        presenter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear unsubscribes everything but keeps the CompositeSubscription usable for the next
        // onResume. Calling unsubscribe instead would make every later add end at once.
        presenter.subscriptions.clear();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly here; it calls the presenter's
        // NavigateBackAction with null.
        new WorkoutDetailPresenter.NavigateBackAction(presenter).call(null);
    }

    /** The screen as the presenter sees it (apart, since Activity's own setProgress is final). */
    private final class PlanView implements ActivityPlanView {

        @Override
        public long getPlanId() {
            // Returns -1 when the extra is missing.
            return getIntent().getLongExtra("extra_plan_id", -1);
        }

        @Override
        public Timestamp getTimestamp() {
            // Falls back to the current time when no day was passed.
            return Timestamp.fromMillis(getIntent().getLongExtra("extra_selected_date", System.currentTimeMillis()));
        }

        @Override
        public void showSaveButton() {
            findViewById(R.id.add_workout_button).setVisibility(View.VISIBLE);
        }

        @Override
        public void showName(String name) {
            getSupportActionBar().setTitle(name);
        }

        @Override
        public void showTitle(String title) {
            getSupportActionBar().setTitle(title);
        }

        @Override
        public void showDuration(String name, int hours, int minutes) {
            ((TextView) findViewById(R.id.duration)).setText(getString(R.string.duration_hours_minutes, hours, minutes));
        }

        @Override
        public void showWorkoutsPerWeek(int workoutsPerWeek) {
            ((TextView) findViewById(R.id.duration)).setText(getString(R.string.workouts_per_week, workoutsPerWeek));
        }

        @Override
        public void setProgress(int progress) {
            ((ProgressBar) findViewById(R.id.progress)).setProgress(progress);
        }

        @Override
        public void showLoading() {
            ((NoContentView) findViewById(R.id.no_content)).showLoading();
        }

        @Override
        public void hideLoading() {
            ((NoContentView) findViewById(R.id.no_content)).hideLoader();
        }

        @Override
        public void showError() {
            // Uses the same empty-state layout as showEmptyState. Only the text differs:
            // workout_offline here, workout_not_synced there.
            NoContentView noContent = findViewById(R.id.no_content);
            noContent.setText(R.string.workout_offline);
            noContent.showEmptyState();
        }

        @Override
        public void showEmptyState() {
            NoContentView noContent = findViewById(R.id.no_content);
            noContent.setText(R.string.workout_not_synced);
            noContent.showEmptyState();
        }

        @Override
        public void showItems(List<AdapterItem> items) {
            // Hides the no-content view and shows the list before filling it, then asks the
            // presenter to show the plan definition.
            findViewById(R.id.no_content).setVisibility(View.GONE);
            findViewById(R.id.list).setVisibility(View.VISIBLE);
            adapter.setItems(items);
            presenter.showPlanDefinition();
            // Limits ScreenShownAction to the first item list of this instance, so later refreshes
            // skip it.
            if (!shown) {
                shown = true;
                new WorkoutDetailPresenter.ScreenShownAction(presenter).call(null);
            }
        }

        @Override
        public void hideItems() {
            // Only hides the list; the no-content view stays as the presenter last set it.
            findViewById(R.id.list).setVisibility(View.GONE);
        }

        @Override
        public void showRetry() {
            findViewById(R.id.retry).setVisibility(View.VISIBLE);
        }

        @Override
        public void hideRetry() {
            findViewById(R.id.retry).setVisibility(View.GONE);
        }
    }

    @Override
    public View getTooltipAnchor(String key) {
        return findViewById(R.id.add_workout_button);
    }

    @Override
    public String getTooltipText(String key) {
        return getString(R.string.tooltip_workout_detail);
    }
}
