/*
 * Drives the detail screen for one schedule event. It loads the event by guid through the retrieve
 * interactor, fills the EventDetailView with the event's fields, and picks the state and label of
 * the booking button. loadEvent is the main path: its success handler stores the event, renders it
 * and sets joinAction to what the button should do, and its error handler shows an error dialog.
 * The nested Action1 classes are booking-call callbacks that reload the event, using the guid from
 * view.getEvent(). The view and injected fields must be set before any method runs, because each
 * read of a null one throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter;

import android.content.Context;
import android.text.format.DateFormat;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.schedule.client.ScheduleApi;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve.EventListMapper;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve.FirstEventFunc;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve.ScheduleEventRetrieveInteractor;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.Subscription;

public final class EventDetailPresenter {
    @Inject public Context context;
    @Inject public UserDetails userDetails;
    @Inject public DateFormatter dateFormatter;
    @Inject public ResourceRetriever resourceRetriever;
    @Inject public TagManagerBus dataStore;
    @Inject public ScheduleEventRetrieveInteractor retrieveInteractor;
    @Inject public DialogFactory viewHelper;
    /**
     * Must be set by the screen before loadEvent or any callback runs; each read checks it and
     * throws UninitializedPropertyAccessException while it is null.
     */
    public EventDetailView view;
    /**
     * Holds the most recently loaded event; only loadEvent's success handler writes it.
     */
    public ScheduleEvent event;
    /**
     * Set by each successful load: JOIN_EVENT by default, or a waiting-list action when the event
     * is full. Null until the first load succeeds.
     */
    public JoinAction joinAction;
    /**
     * Collects each load subscription; unsubscribing it cancels any load still in flight.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Inject
    public EventDetailPresenter() {
    }

    /** A booking call went through: the event is loaded again, with the booking as it now stands. */
    public static class LoadEventSuccessAction implements Action1<Object> {
        private final EventDetailPresenter presenter;

        public LoadEventSuccessAction(EventDetailPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Reloads by the guid of the event the view holds, not by the presenter's event field, so
         * this works even before any load has succeeded.
         */
        @Override
        public void call(Object response) {
            EventDetailView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            presenter.loadEvent(view.getEvent().guid);
        }
    }

    /** A booking call failed: the event is loaded again and the user is asked to try again. */
    public static class LoadEventErrorAction implements Action1<Throwable> {
        private final EventDetailPresenter presenter;

        public LoadEventErrorAction(EventDetailPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * The error itself is ignored; showError reloads the event and then shows a generic
         * try-again dialog.
         */
        @Override
        public void call(Throwable error) {
            showError(presenter);
        }
    }

    /**
     * Like the other join and waiting-list action classes below, this adds no members and behaves
     * exactly like its parent.
     */
    public static final class JoinEventSuccessAction extends LoadEventSuccessAction {
        public JoinEventSuccessAction(EventDetailPresenter presenter) {
            super(presenter);
        }
    }

    public static final class JoinEventErrorAction extends LoadEventErrorAction {
        public JoinEventErrorAction(EventDetailPresenter presenter) {
            super(presenter);
        }
    }

    public static final class JoinWaitingListSuccessAction extends LoadEventSuccessAction {
        public JoinWaitingListSuccessAction(EventDetailPresenter presenter) {
            super(presenter);
        }
    }

    public static final class JoinWaitingListErrorAction extends LoadEventErrorAction {
        public JoinWaitingListErrorAction(EventDetailPresenter presenter) {
            super(presenter);
        }
    }

    public static final class LeaveWaitingListSuccessAction extends LoadEventSuccessAction {
        public LeaveWaitingListSuccessAction(EventDetailPresenter presenter) {
            super(presenter);
        }
    }

    public static final class LeaveWaitingListErrorAction extends LoadEventErrorAction {
        public LeaveWaitingListErrorAction(EventDetailPresenter presenter) {
            super(presenter);
        }
    }

    /**
     * Tells what the join button should do; loadEvent's success handler chooses the value from the
     * event's booking state.
     */
    public enum JoinAction {
        JOIN_EVENT,
        JOIN_WAITINGLIST,
        LEAVE_WAITINGLIST;

        private JoinAction() {
        }
    }

    /**
     * Follows the device's locale and 12/24-hour setting because DateFormat.getTimeFormat reads
     * them from the context.
     */
    final String formatTime(Timestamp time) {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        String format = DateFormat.getTimeFormat(context).format(time.toDate());
        Intrinsics.checkExpressionValueIsNotNull(format, "DateFormat.getTimeFormat…ontext).format(time.date)");
        return format;
    }

    /**
     * Sets only the title and header image; loadEvent's success handler fills everything else. The
     * custom image URL wins when hasImageUrl() is true, and otherwise defaultImageUrl is used;
     * either one goes through Virtuagym.getThumbUrl with the "clubappbackground/l" key.
     */
    public final void showEvent(ScheduleEvent event) {
        EventDetailView eventDetailView = this.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        eventDetailView.setTitle(event.title);
        eventDetailView = this.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        String defaultImageUrl = event.defaultImageUrl;
        if (event.hasImageUrl()) {
            defaultImageUrl = event.getImageUrl();
        }
        String thumbUrl = Virtuagym.getThumbUrl("clubappbackground/l", defaultImageUrl);
        Intrinsics.checkExpressionValueIsNotNull(thumbUrl, "Virtuagym.getThumbUrl(\"c…pbackground/l\", imageUrl)");
        eventDetailView.setImage(thumbUrl);
    }

    /**
     * Starts an asynchronous load and returns at once; the view shows its loading state until one
     * of the two handlers below runs. Every call adds a new subscription, so repeated calls can
     * overlap.
     */
    public final void loadEvent(String eventGuid) {
        EventDetailView eventDetailView = this.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        eventDetailView.showLoading();
        ScheduleEventRetrieveInteractor scheduleEventRetrieveInteractor = this.retrieveInteractor;
        if (scheduleEventRetrieveInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
        }
        // This null check runs after showLoading, so a null guid throws with the loading state
        // already shown.
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        ScheduleApi scheduleApi = scheduleEventRetrieveInteractor.scheduleRequester;
        if (scheduleApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
        }
        UserDetails userDetails = scheduleEventRetrieveInteractor.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Fetches the event for the user's club, wraps the single JSON model in a list for
        // ScheduleEventMapper, and keeps the first mapped event. flatMap needs the mapper's result
        // to be an Observable.
        Observable eventObservable = scheduleApi.getEvent(userDetails.getClubId(), eventGuid).flatMap(new EventListMapper(scheduleEventRetrieveInteractor)).map(FirstEventFunc.instance);
        Intrinsics.checkExpressionValueIsNotNull(eventObservable, "scheduleRequester.getEve…      .map { it.first() }");
        Subscription subscription = ObservableUtils.applySchedulers(eventObservable).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                ScheduleEvent loadedEvent = (ScheduleEvent) obj;
                EventDetailPresenter eventDetailPresenter = EventDetailPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(loadedEvent, "it");
                // Stored before rendering, so the field holds the new event even if a later step
                // throws.
                eventDetailPresenter.event = loadedEvent;
                EventDetailView eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                eventDetailView.hideLoading();
                eventDetailPresenter.showEvent(loadedEvent);
                eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                eventDetailView.showContent();
                // unlimited must be non-null or this throws. Participants appear only for a
                // limited event with a positive maximum: with 12 booked out of 20, the text is "12
                // / 20".
                Boolean bool = loadedEvent.unlimited;
                if (bool == null) {
                    Intrinsics.throwNpe();
                }
                if (!bool) {
                    Integer maxParticipants = loadedEvent.maxParticipants;
                    if (maxParticipants == null) {
                        Intrinsics.throwNpe();
                    }
                    if (maxParticipants.intValue() > 0) {
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.showParticipants();
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.setParticipants(String.valueOf(loadedEvent.participants) + " / " + loadedEvent.maxParticipants);
                    }
                }
                UserDetails userDetails = eventDetailPresenter.userDetails;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                // Falls back to the user's default location when the event's location is null or
                // empty.
                String defaultLocation = UserDetails.getDefaultLocation();
                String location = loadedEvent.location;
                if (location != null && location.length() > 0) {
                    defaultLocation = loadedEvent.location;
                }
                eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull(defaultLocation, "location");
                eventDetailView.setLocation(defaultLocation);
                // Credits text appears only when credits is above zero. With credits 2 and label
                // L, the text is "2 L " followed by the plural form for 2. The cancel-notice
                // message below sits inside this branch, so a booked event without credits never
                // gets it.
                Integer eventCredits = loadedEvent.credits;
                if (eventCredits != null) {
                    int creditCount = eventCredits.intValue();
                    if (creditCount > 0) {
                        StringBuilder stringBuilder = new StringBuilder().append(loadedEvent.credits).append(' ').append(loadedEvent.creditsLabel).append(' ');
                        ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                        if (resourceRetriever == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        String creditsText = stringBuilder.append(resourceRetriever.getPlural(R.plurals.schedule_credits, creditCount)).toString();
                        EventDetailView viewForCredits = eventDetailPresenter.view;
                        if (viewForCredits == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        viewForCredits.setCredits(creditsText);
                        if (loadedEvent.booked) {
                            String cancelNotice = loadedEvent.cancelNotice;
                            Timestamp cancelDeadline = loadedEvent.cancelDeadline;
                            if (cancelDeadline == null) {
                                Intrinsics.throwNpe();
                            }
                            // A cancel deadline of -1 ms counts as unset.
                            boolean deadlineUnset = cancelDeadline.getMillis() == -1L;
                            Timestamp now = Timestamp.now();
                            Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                            long nowMillis = now.getMillis();
                            long startMillis = loadedEvent.start.getMillis();
                            Timestamp deadline = loadedEvent.cancelDeadline;
                            if (deadline == null) {
                                Intrinsics.throwNpe();
                            }
                            // The deadline is read as an offset before start. With start at 10:00
                            // and a 2-hour deadline, the threshold is 8:00, so at 8:30 the free
                            // cancel window has passed.
                            boolean deadlinePassed = nowMillis >= startMillis - deadline.getMillis();
                            // A non-empty notice is replaced by the not-cancelable-for-free text
                            // when the deadline is unset or passed. A null notice shows nothing,
                            // and an empty notice is shown unchanged.
                            if (cancelNotice != null && cancelNotice.length() > 0 && (deadlineUnset || deadlinePassed)) {
                                ResourceRetriever retrieverForNotice = eventDetailPresenter.resourceRetriever;
                                if (retrieverForNotice == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                }
                                cancelNotice = retrieverForNotice.getString(R.string.schedule_not_cancelable_for_free);
                            }
                            if (cancelNotice != null) {
                                EventDetailView viewForNotice = eventDetailPresenter.view;
                                if (viewForNotice == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                }
                                viewForNotice.showMessage(cancelNotice);
                            }
                        }
                    }
                }
                DateFormatter dateFormatter = eventDetailPresenter.dateFormatter;
                if (dateFormatter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateFormatter");
                }
                String formattedDate = DateFormatter.formatTimestamp(loadedEvent.start);
                // Gives "start - end", a line break, then the formatted start date, for example
                // "18:00 - 19:00 \n" plus the date.
                String dateText = eventDetailPresenter.formatTime(loadedEvent.start) + " - " + eventDetailPresenter.formatTime(loadedEvent.end) + " \n" + formattedDate;
                eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                eventDetailView.setDateText(dateText);
                String description = loadedEvent.description;
                // A non-empty description also triggers showDate on the view.
                if (description != null && description.length() > 0) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showDate();
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.setDescription(description);
                }
                String cancelPolicy = loadedEvent.cancelPolicy;
                if (cancelPolicy != null && cancelPolicy.length() > 0) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showCancelPolicy();
                }
                // Shown for every booked event, whether or not it has credits.
                if (loadedEvent.booked) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showCancelNotice();
                }
                eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                eventDetailView.showJoinButton();
                // Default for every exit below that doesn't set a waiting-list action.
                eventDetailPresenter.joinAction = JoinAction.JOIN_EVENT;
                bool = loadedEvent.bookingEnabled;
                if (bool == null) {
                    Intrinsics.throwNpe();
                }
                // bookingEnabled must be non-null. When it is false, only the booking button is
                // hidden and rendering stops; the join button shown above stays visible.
                if (!bool) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.hideBookingButton();
                    return;
                }
                // Booking is closed unless the cutoff rule applies; otherwise the late booking restriction decides
                Boolean lateBookingRestricted;
                boolean bookingClosed;
                Integer bookingCutoff = loadedEvent.bookingCutoff;
                if (bookingCutoff != null) {
                    int cutoff = bookingCutoff.intValue();
                    // The cutoff is read as milliseconds before start. With start at 18:00 and a
                    // cutoff of 3600000, cutoffMillis is 17:00. At 17:30 with 3 participants, the
                    // cutoff has passed and the event has not started, so booking stays open.
                    long cutoffMillis = loadedEvent.start.getMillis() - cutoff;
                    Timestamp nowForCutoff = Timestamp.now();
                    Intrinsics.checkExpressionValueIsNotNull(nowForCutoff, "Timestamp.now()");
                    boolean cutoffPassed = cutoffMillis < nowForCutoff.getMillis();
                    Timestamp nowForStart = Timestamp.now();
                    Intrinsics.checkExpressionValueIsNotNull(nowForStart, "Timestamp.now()");
                    boolean started = nowForStart.getMillis() > loadedEvent.start.getMillis();
                    if (cutoff > 0 && loadedEvent.participants > 0 && cutoffPassed && !started) {
                        bookingClosed = false;
                    } else {
                        lateBookingRestricted = loadedEvent.lateBookingRestricted;
                        // A null lateBookingRestricted counts as closed.
                        bookingClosed = lateBookingRestricted != null ? lateBookingRestricted.booleanValue() : true;
                    }
                } else {
                    lateBookingRestricted = loadedEvent.lateBookingRestricted;
                    bookingClosed = lateBookingRestricted != null ? lateBookingRestricted.booleanValue() : true;
                }
                // Booked users skip this check, so they still reach the leave and not-cancelable
                // states when booking is closed.
                if (bookingClosed && !loadedEvent.booked) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showDisabledButton();
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String string = resourceRetriever.getString(R.string.schedule_too_late_to_book);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…chedule_too_late_to_book)");
                    eventDetailView.setJoinText(string);
                    return;
                }
                if (loadedEvent.booked) {
                    bool = loadedEvent.creditBased;
                    if (bool == null) {
                        Intrinsics.throwNpe();
                    }
                    // Leaving is allowed when lateBookingRestricted is false and the event is
                    // either credit-based or has a non-zero credit count. For a non-credit-based
                    // event with 0 credits, the labeled break skips the restriction check and
                    // canLeave stays false.
                    boolean canLeave = false;
                    cancelCheck:
                    {
                        if (!bool) {
                            Integer credits = loadedEvent.credits;
                            if (credits == null) {
                                Intrinsics.throwNpe();
                            }
                            if (credits.intValue() == 0) {
                                break cancelCheck;
                            }
                        }
                        Boolean restricted = loadedEvent.lateBookingRestricted;
                        if (restricted == null) {
                            Intrinsics.throwNpe();
                        }
                        if (!restricted) {
                            canLeave = true;
                        }
                    }
                    // A booked user who may leave gets the leave button with the booking button
                    // hidden. Any other booked user gets a disabled not-cancelable button.
                    if (canLeave) {
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.showLeaveButton();
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.hideBookingButton();
                        return;
                    }
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showDisabledButton();
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String string = resourceRetriever.getString(R.string.schedule_not_cancelable);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr….schedule_not_cancelable)");
                    eventDetailView.setJoinText(string);
                    return;
                }
                // bookingOpensAt must be non-null for every unbooked event that gets this far. The
                // too-early state wins over full and credit checks.
                Timestamp bookingOpensAt = loadedEvent.bookingOpensAt;
                if (bookingOpensAt == null) {
                    Intrinsics.throwNpe();
                }
                if (bookingOpensAt.isAfter(Timestamp.now())) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showDisabledButton();
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String string = resourceRetriever.getString(R.string.schedule_too_early_to_book);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…hedule_too_early_to_book)");
                    eventDetailView.setJoinText(string);
                    return;
                }
                // full must be non-null.
                bool = loadedEvent.full;
                if (bool == null) {
                    Intrinsics.throwNpe();
                }
                // A full event with the waiting list enabled offers joining it. Otherwise a user
                // on its waiting list gets the joined-waiting-list message and the action to leave
                // it, and any other user the fully-booked message and a disabled button.
                if (bool) {
                    bool = loadedEvent.waitingListEnabled;
                    if (bool == null) {
                        Intrinsics.throwNpe();
                    }
                    if (bool) {
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                        if (resourceRetriever == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        String string = resourceRetriever.getString(R.string.schedule_event_fully_booked);
                        Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…edule_event_fully_booked)");
                        eventDetailView.showMessage(string);
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        ResourceRetriever retrieverForJoinText = eventDetailPresenter.resourceRetriever;
                        if (retrieverForJoinText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        String string2 = retrieverForJoinText.getString(R.string.schedule_join_waiting_list);
                        Intrinsics.checkExpressionValueIsNotNull(string2, "resourceRetriever.getStr…hedule_join_waiting_list)");
                        eventDetailView.setJoinText(string2);
                        eventDetailPresenter.joinAction = JoinAction.JOIN_WAITINGLIST;
                        return;
                    }
                    if (!loadedEvent.onWaitingList) {
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.showDisabledButton();
                        eventDetailView.showMessage(eventDetailPresenter.resourceRetriever.getString(R.string.schedule_event_fully_booked));
                        return;
                    }
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String string = resourceRetriever.getString(R.string.schedule_joined_waiting_list);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…dule_joined_waiting_list)");
                    eventDetailView.showMessage(string);
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceRetriever retrieverForJoinText = eventDetailPresenter.resourceRetriever;
                    if (retrieverForJoinText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String string2 = retrieverForJoinText.getString(R.string.schedule_leave_waiting_list);
                    Intrinsics.checkExpressionValueIsNotNull(string2, "resourceRetriever.getStr…edule_leave_waiting_list)");
                    eventDetailView.setJoinText(string2);
                    eventDetailPresenter.joinAction = JoinAction.LEAVE_WAITINGLIST;
                    return;
                }
                // hasEnoughCredits must be non-null. If it is true, nothing more happens: the join
                // button stays enabled with JOIN_EVENT.
                bool = loadedEvent.hasEnoughCredits;
                if (bool == null) {
                    Intrinsics.throwNpe();
                }
                if (!bool) {
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    eventDetailView.showDisabledButton();
                    eventDetailView = eventDetailPresenter.view;
                    if (eventDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                    if (resourceRetriever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    String string = resourceRetriever.getString(R.string.schedule_book_not_enough_credits);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…_book_not_enough_credits)");
                    eventDetailView.setJoinText(string);
                }
            }
        }, new rx.functions.Action1() {
            // The error handler doesn't call showContent, so the view keeps whatever content it
            // showed before. The loading state is cleared after the dialog is shown.
            @Override
            public final void call(Object obj) {
                EventDetailPresenter eventDetailPresenter = EventDetailPresenter.this;
                EventDetailView eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String string = resourceRetriever.getString(R.string.schedule_event_details_loading_failed);
                Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…t_details_loading_failed)");
                ResourceRetriever retrieverForTitle = eventDetailPresenter.resourceRetriever;
                if (retrieverForTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String string2 = retrieverForTitle.getString(R.string.error);
                Intrinsics.checkExpressionValueIsNotNull(string2, "resourceRetriever.getString(R.string.error)");
                eventDetailView.showErrorDialog(string, string2);
                eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                eventDetailView.hideLoading();
            }
        });
        this.subscriptions.add(subscription);
    }

    /**
     * Only finishes the view; subscriptions are left as they are.
     */
    public static final void close(EventDetailPresenter eventDetailPresenter) {
        EventDetailView eventDetailView = eventDetailPresenter.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        eventDetailView.finish();
    }

    /**
     * Starts the reload before showing the dialog, so the loading state and the error dialog can
     * both be visible.
     */
    public static final void showError(EventDetailPresenter eventDetailPresenter) {
        EventDetailView eventDetailView = eventDetailPresenter.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        eventDetailPresenter.loadEvent(eventDetailView.getEvent().guid);
        eventDetailView = eventDetailPresenter.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
        if (resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String string = resourceRetriever.getString(R.string.error_something_wrong_try_again);
        Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…omething_wrong_try_again)");
        ResourceRetriever retrieverForTitle = eventDetailPresenter.resourceRetriever;
        if (retrieverForTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String string2 = retrieverForTitle.getString(R.string.error);
        Intrinsics.checkExpressionValueIsNotNull(string2, "resourceRetriever.getString(R.string.error)");
        eventDetailView.showErrorDialog(string, string2);
    }

    /**
     * getEvent supplies the event whose guid the booking callbacks and showError use for reloads.
     */
    public interface EventDetailView {
        ScheduleEvent getEvent();

        void setTitle(String title);

        void showErrorDialog(String message, String title);

        void showLoading();

        void setImage(String imageUrl);

        void hideLoading();

        void setParticipants(String participants);

        void showContent();

        void setLocation(String location);

        void showParticipants();

        void setCredits(String credits);

        void showCancelPolicy();

        void setDescription(String description);

        void finish();

        void showDate();

        void setDateText(String dateText);

        void showCancelNotice();

        void showMessage(String message);

        void showJoinButton();

        void setJoinText(String joinText);

        void hideBookingButton();

        void showLeaveButton();

        void showDisabledButton();

        void hideJoinButton();

        void showPlaceholder();
    }
}
