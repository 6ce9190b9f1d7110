/*
 * One schedule day page: newInstance packs the day in milliseconds, the schedule id and a loader
 * flag into the arguments, onCreate injects the presenter, and onViewCreated builds the event
 * list, points the presenter at this page and requests the day's events. Filtered and sorted
 * events reach the presenter's subscribers, which call back into the show and hide methods here.
 * Taps on events go to the host activity. onDestroyView drops the running request.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.model.ScheduleEventsTransformer;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter;

/**
 * One day's page of the schedule: the classes of the day in the chosen schedule. A tap on a class goes to the
 * activity, which opens it.
 */
public class ScheduleDayFragment extends Fragment implements SchedulePresenter.ScheduleView {
    private static final String EXTRA_DAY = "extra_day";
    private static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";
    private static final String EXTRA_SHOW_LOADER = "extra_show_loader";

    @Inject
    public SchedulePresenter presenter;
    private ScheduleEventAdapter adapter;

    public interface ScheduleDayListener {
        void onEventClicked(ScheduleEvent event);
    }

    /**
     * The boxed scheduleId and showLoader must not be null: unboxing them for putLong and
     * putBoolean would throw a NullPointerException.
     */
    public static Fragment newInstance(Timestamp day, Long scheduleId, Boolean showLoader) {
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_DAY, day.getMillis());
        arguments.putLong(EXTRA_SCHEDULE_ID, scheduleId);
        arguments.putBoolean(EXTRA_SHOW_LOADER, showLoader);
        ScheduleDayFragment fragment = new ScheduleDayFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so the presenter is ready before onViewCreated uses it.
        Injector.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_day, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // ScheduleDayListener.
        adapter = new ScheduleEventAdapter((ScheduleDayListener) getActivity());
        RecyclerView list = view.findViewById(R.id.schedule_day_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The view is set before the request starts so the subscribers can report back to this
        // page.
        presenter.view = this;
        if (getArguments().getBoolean(EXTRA_SHOW_LOADER)) {
            showLoading();
        }
        // Events are fetched for the user's club, this page's day and schedule id, filtered by the
        // transformer's EventFilterMapper, then sorted by EventSorter before the presenter's
        // subscribers receive them; the subscription is kept in the presenter's set.
        presenter.subscriptions.add(presenter.interactor.scheduleRequester
                .getEvents(presenter.interactor.userDetails.getClubId(), Timestamp.fromMillis(getDate()), getArguments().getLong(EXTRA_SCHEDULE_ID))
                .map(presenter.eventsTransformer.new EventFilterMapper())
                .map(ScheduleEventsTransformer.EventSorter.INSTANCE)
                .subscribe(presenter.new ScheduleEventsSubscriber(), presenter.new ScheduleErrorSubscriber()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels the request but leaves the set usable, so a recreated view can add a new
        // one.
        presenter.subscriptions.clear();
    }

    @Override
    public Timestamp getNow() {
        return Timestamp.now();
    }

    @Override
    public long getDate() {
        return getArguments().getLong(EXTRA_DAY);
    }

    @Override
    public void showMessage(String message) {
        // getView is non-null only between onCreateView and onDestroyView, so these callbacks must
        // arrive in that window.
        TextView text = getView().findViewById(R.id.schedule_day_message);
        text.setText(message);
        text.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMessage() {
        getView().findViewById(R.id.schedule_day_message).setVisibility(View.GONE);
    }

    @Override
    public void showEvents(List<ScheduleEvent> events) {
        // An earlier message is hidden first so it does not stay over a list that now has events.
        hideMessage();
        adapter.submitList(events);
    }

    @Override
    public void showLoading() {
        getView().findViewById(R.id.schedule_day_loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        getView().findViewById(R.id.schedule_day_loader).setVisibility(View.GONE);
    }
}
