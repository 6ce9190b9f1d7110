package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.model.ScheduleEventsTransformer;

import java.util.List;

import rx.functions.Action1;

/**
 * Results reach the view through the two subscribers below.
 */
public final class SchedulePresenter {

    public final rx.g.b_2 subscriptions = new rx.g.b_2();
    public SchedulePresenter.ScheduleView view;
    public ScheduleEventsTransformer eventsTransformer;
    public ResourceRetriever resourceRetriever;

    /**
     * Every error gets the same treatment. The throwable is not inspected; loading is hidden and a
     * generic unavailable message is shown.
     */
    public final class ScheduleErrorSubscriber<T> implements Action1<Throwable> {
        @Override
        public final void call(Throwable throwable) {
            SchedulePresenter presenter = SchedulePresenter.this;
            presenter.view.hideLoading();
            String message = presenter.resourceRetriever.getString(R.string.schedule_unavailable);
            presenter.view.showMessage(message);
        }

        public ScheduleErrorSubscriber() {
        }
    }

    public interface ScheduleView {
        Timestamp getNow();

        long getDate();

        void showMessage(String message);

        void showEvents(List<ScheduleEvent> events);

        void hideLoading();

        void showLoading();

        void hideMessage();
    }

    /**
     * Loading is hidden on both paths. An empty list shows the no-events message and never calls
     * showEvents.
     */
    public final class ScheduleEventsSubscriber<T> implements Action1<List<ScheduleEvent>> {
        @Override
        public final void call(List<ScheduleEvent> events) {
            SchedulePresenter presenter = SchedulePresenter.this;
            presenter.view.hideLoading();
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
