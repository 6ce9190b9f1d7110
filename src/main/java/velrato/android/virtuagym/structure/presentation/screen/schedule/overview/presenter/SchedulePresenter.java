/*
 * Drives both the schedule overview and each day page, with one presenter bound to one
 * ScheduleView through the view field, which must be set before any method runs. Loading the
 * club's schedules ends in ScheduleLoadedAction or ScheduleErrorAction, which hide the overview's
 * loader. A day's events end in ScheduleEventsSubscriber or ScheduleErrorSubscriber, which hide
 * the day page's loading indicator instead. A schedule choice flows from the loaded list through
 * selectSchedule to the view's schedule id, and a date choice flows through selectDate to the
 * pager, which then calls back into updateDate.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.model.ScheduleEventsTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve.ScheduleEventRetrieveInteractor;

/**
 * The schedule overview (its schedules and the chosen day) and each day's page (its classes) have a presenter of this
 * kind. A day's results reach the view through the two subscribers below; the schedules through ScheduleLoadedAction
 * and ScheduleErrorAction.
 */
public final class SchedulePresenter {

    /**
     * Gathers the presenter's Rx subscriptions so they can be unsubscribed together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * 86400, the number of seconds in one day.
     */
    public final long SECONDS_IN_DAY = 24 * 60 * 60;
    public SchedulePresenter.ScheduleView view;
    @Inject public ScheduleEventsTransformer eventsTransformer;
    @Inject public ResourceRetriever resourceRetriever;
    @Inject public ScheduleEventRetrieveInteractor interactor;
    @Inject public TagManagerBus tagManagerBus;
    @Inject public NetworkDetector networkDetector;
    @Inject public ActivityNavigator navigator;
    /**
     * Null until selectDate is first called, and onDatePickerClicked passes it on as is, so the
     * picker can receive null.
     */
    public Timestamp selectedDate;
    /** The club's schedules that have not expired, in the spinner's order. */
    public List<ScheduleJsonModel> activeSchedules = new ArrayList<>();

    @Inject
    public SchedulePresenter() {
    }

    /** Moves the pager to the day; the page change then shows it (updateDate). */
    public final void selectDate(Timestamp date) {
        // Stored first so that a later date-picker tap opens on this day.
        selectedDate = date;
        view.scrollToDate(date);
    }

    public final void updateDate(Timestamp date) {
        view.setDayTitle(DateFormatter.formatTimestamp(date));
    }

    public final void onDatePickerClicked() {
        view.showDatePicker(selectedDate);
    }

    public final void selectSchedule(ScheduleJsonModel schedule) {
        // Only forwards the id; activeSchedules is not changed here.
        view.setScheduleId(schedule.id);
    }

    public final void showNoNetwork() {
        // Hides the overview's loader, not the day page's indicator, before showing the
        // unavailable state.
        view.hideLoader();
        view.showScheduleUnavailable();
    }

    /**
     * The club's active schedules arrived: the one asked for (else the first) is chosen, the spinner shows when there
     * are several, and the day pages are built for it. A club without any has no schedule to show.
     */
    public static final class ScheduleLoadedAction implements Action1<List<ScheduleJsonModel>> {
        private final SchedulePresenter presenter;

        public ScheduleLoadedAction(SchedulePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(List<ScheduleJsonModel> schedules) {
            ScheduleView view = presenter.view;
            view.hideLoader();
            // Returns before activeSchedules is assigned, so an empty result leaves any earlier
            // list in place.
            if (schedules.isEmpty()) {
                view.showScheduleUnavailable();
                return;
            }
            presenter.activeSchedules = schedules;
            List<String> names = new ArrayList<>();
            int selected = 0;
            for (int i = 0; i < schedules.size(); i++) {
                names.add(schedules.get(i).name);
                // Read on every pass of the loop. When it is null or matches no id, selected stays
                // 0 and the first schedule is used. For example, ids 5, 7 and 9 with initial id 7
                // give selected 1, and if two schedules share the id, the later one wins.
                Long initialId = view.getInitialId();
                if (initialId != null && schedules.get(i).id == initialId) {
                    selected = i;
                }
            }
            view.setSchedules(names);
            // With a single schedule the spinner stays hidden, since there is nothing to choose.
            if (schedules.size() > 1) {
                view.showSchedulesSpinner();
            }
            // The chosen id reaches the view before the spinner position is set and before the
            // pager is built.
            presenter.selectSchedule(schedules.get(selected));
            view.selectSchedule(selected);
            view.initPager();
        }
    }

    public static final class ScheduleErrorAction implements Action1<Throwable> {
        private final SchedulePresenter presenter;

        public ScheduleErrorAction(SchedulePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Throwable error) {
            // Every failure while loading schedules, whatever its type, ends in the same
            // unavailable state.
            presenter.view.hideLoader();
            presenter.view.showScheduleUnavailable();
        }
    }

    public final class ScheduleErrorSubscriber<T> implements Action1<Throwable> {
        @Override
        public final void call(Throwable throwable) {
            SchedulePresenter presenter = SchedulePresenter.this;
            // Day-page path: it hides the day's loading indicator and shows a text message, rather
            // than the overview's unavailable state.
            presenter.view.hideLoading();
            String message = presenter.resourceRetriever.getString(R.string.schedule_unavailable);
            presenter.view.showMessage(message);
        }

        public ScheduleErrorSubscriber() {
        }
    }

    /**
     * The overview (ScheduleFragment) and a day's page (ScheduleDayFragment) are both views of this kind; each
     * shows its own part, so what the other one does is left empty here.
     */
    public interface ScheduleView {
        /**
         * Defaults to the device's current time; a view may override it.
         */
        default Timestamp getNow() {
            return Timestamp.now();
        }

        /**
         * Returns 0 when the view does not supply a day.
         */
        default long getDate() {
            return 0;
        }

        /**
         * The only method without a default, so every view must implement it.
         */
        void showMessage(String message);

        default void showEvents(List<ScheduleEvent> events) {
        }

        default void hideLoading() {
        }

        default void showLoading() {
        }

        default void hideMessage() {
        }

        default void resetPager() {
        }

        default void initPager() {
        }

        default void scrollToDate(Timestamp timestamp) {
        }

        default void setDayTitle(String title) {
        }

        default void showScheduleUnavailable() {
        }

        default void setSchedules(List<String> schedules) {
        }

        default void showSchedulesSpinner() {
        }

        /**
         * Null means no schedule was asked for, so ScheduleLoadedAction falls back to the first
         * one.
         */
        default Long getInitialId() {
            return null;
        }

        default void selectSchedule(int position) {
        }

        default void setScheduleId(long id) {
        }

        default void hideLoader() {
        }

        default void showLoader() {
        }

        default void showDatePicker(Timestamp selectedDate) {
        }

        default void showEmptyView() {
        }

        default void hideEmptyView() {
        }

        default void hideErrorView() {
        }
    }

    public final class ScheduleEventsSubscriber<T> implements Action1<List<ScheduleEvent>> {
        @Override
        public final void call(List<ScheduleEvent> events) {
            SchedulePresenter presenter = SchedulePresenter.this;
            presenter.view.hideLoading();
            // An empty day shows the no-events message, and showEvents is never called with an
            // empty list.
            if (events.isEmpty()) {
                String message = presenter.resourceRetriever.getString(R.string.schedule_no_events_on_day);
                presenter.view.showMessage(message);
                return;
            }
            presenter.view.showEvents(events);
        }

        public ScheduleEventsSubscriber() {
        }
    }
}
