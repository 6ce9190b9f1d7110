/*
 * Shows the details of one schedule event that arrives as JSON in the launching intent, and lets
 * the user book it, join or leave a waiting list, or cancel with a chosen reason. The activity is
 * the view of EventDetailPresenter. onCreate injects the dependencies, registers the activity as
 * the presenter's view, shows the intent's event and posts an analytics event. onResume asks the
 * presenter to reload the event by guid, and onPause clears the presenter's subscriptions. Button
 * handlers read the presenter's fields directly, send the matching schedule request with the event
 * guid and the user's club id, and store each subscription in the presenter. View lookups go
 * through a lazily filled map from id to view.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.schedule.client.ScheduleApi;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.EventDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.retrieve.ScheduleEventRetrieveInteractor;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class ScheduleEventDetailActivity extends BaseActivity
        implements EventDetailPresenter.EventDetailView {
    /**
     * Intent extra key under which getEvent reads the event JSON; getExtraEvent exposes it so the
     * extra can be written under the same name.
     */
    private static final String extraEvent = "extra_event";
    /**
     * Companion holds no state; its byte constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);
    public static final String getExtraEvent() {
        return extraEvent;
    }

    /**
     * These three fields are filled by the injection call in onCreate. Until then they are null,
     * and every accessor in this class throws UninitializedPropertyAccessException on them.
     */
    @Inject
    public EventDetailPresenter presenter;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public DialogFactory dialogFactory;
    /**
     * Map from layout id to view, created on the first findViewCached call and never cleared.
     */
    private HashMap viewCache;
    /**
     * Read by onPrepareOptionsMenu to decide whether the description item shows. Only
     * showCancelPolicy sets it, always to true, and nothing here resets it.
     */
    private boolean descriptionVisible;

    /**
     * Returns the injected presenter. Called before injection in onCreate, it throws instead of
     * returning null.
     */
    public final EventDetailPresenter getPresenter() {
        EventDetailPresenter eventDetailPresenter = presenter;
        if (eventDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return eventDetailPresenter;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        // Order matters: the layout must be set before any findViewCached call, or findViewById
        // finds nothing. Injection must run before the presenter is touched below.
        super.onCreate(bundle);
        setContentView(R.layout.activity_schedule_event_detail);
        Injector.getActivityComponent(this).inject(this);
        setSupportActionBar((BrandAwareToolbar) findViewCached(R.id.toolbar));
        setupToolbar((BrandAwareToolbar) findViewCached(R.id.toolbar));

        ((BrandAwareRaisedButton) findViewCached(R.id.book_button))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Hiding the button before the request makes it invisible, so it cannot be
                        // tapped again while the request runs. The loader shows until a presenter
                        // action updates the screen.
                        EventDetailPresenter eventDetailPresenter = getPresenter();
                        EventDetailPresenter.EventDetailView eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.hideBookingButton();
                        eventDetailView = eventDetailPresenter.view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.showLoading();

                        // The join action is read from the presenter at click time, so whatever
                        // the presenter last stored decides the request. A null action throws here
                        // rather than in the switch.
                        EventDetailPresenter.JoinAction joinAction = eventDetailPresenter.joinAction;
                        if (joinAction == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bookButtonAction");
                        }
                        // The presenter's current join action decides which request is sent. All
                        // three branches send the guid of the intent's event with the user's club
                        // id.
                        switch (joinAction) {
                            // Booking branch: calls joinEvent, and the result goes to the
                            // presenter's join-event success and error actions.
                            case JOIN_EVENT: {
                                eventDetailView = eventDetailPresenter.view;
                                if (eventDetailView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                }
                                // The guid comes from getEvent, which parses the intent JSON
                                // again, so it is the launch event's guid, not that of any event
                                // the presenter has loaded since.
                                String eventGuid = eventDetailView.getEvent().guid;
                                ScheduleEventRetrieveInteractor retrieveInteractor = eventDetailPresenter.retrieveInteractor;
                                if (retrieveInteractor == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
                                }
                                Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
                                ScheduleApi scheduleApi = retrieveInteractor.scheduleRequester;
                                if (scheduleApi == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
                                }
                                if (retrieveInteractor.userDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                }
                                // The observable passes through ObservableUtils.applySchedulers
                                // before subscribing. The subscription is added to the presenter's
                                // list, the same list onPause clears.
                                Subscription subscription = ObservableUtils.applySchedulers(scheduleApi.joinEvent(eventGuid, retrieveInteractor.userDetails.getClubId())).subscribe(new EventDetailPresenter.JoinEventSuccessAction(eventDetailPresenter), new EventDetailPresenter.JoinEventErrorAction(eventDetailPresenter));
                                eventDetailPresenter.subscriptions.add(subscription);
                                return;
                            }
                            // Waiting-list branch: calls scheduleApi.leaveEvent with the same guid
                            // and club id, and routes the result to the join-waiting-list success
                            // and error actions.
                            case JOIN_WAITINGLIST: {
                                eventDetailView = eventDetailPresenter.view;
                                if (eventDetailView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                }
                                String eventGuid = eventDetailView.getEvent().guid;
                                ScheduleEventRetrieveInteractor retrieveInteractor = eventDetailPresenter.retrieveInteractor;
                                if (retrieveInteractor == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
                                }
                                Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
                                ScheduleApi scheduleApi = retrieveInteractor.scheduleRequester;
                                if (scheduleApi == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
                                }
                                if (retrieveInteractor.userDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                }
                                Subscription subscription = ObservableUtils.applySchedulers(scheduleApi.leaveEvent(eventGuid, retrieveInteractor.userDetails.getClubId())).subscribe(new EventDetailPresenter.JoinWaitingListSuccessAction(eventDetailPresenter), new EventDetailPresenter.JoinWaitingListErrorAction(eventDetailPresenter));
                                eventDetailPresenter.subscriptions.add(subscription);
                                return;
                            }
                            // Leave-waiting-list branch: calls cancelEventJoin and routes the
                            // result to the leave-waiting-list actions.
                            case LEAVE_WAITINGLIST: {
                                eventDetailView = eventDetailPresenter.view;
                                if (eventDetailView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                }
                                String eventGuid = eventDetailView.getEvent().guid;
                                ScheduleEventRetrieveInteractor retrieveInteractor = eventDetailPresenter.retrieveInteractor;
                                if (retrieveInteractor == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
                                }
                                Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
                                ScheduleApi scheduleApi = retrieveInteractor.scheduleRequester;
                                if (scheduleApi == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
                                }
                                if (retrieveInteractor.userDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                }
                                Subscription subscription = ObservableUtils.applySchedulers(scheduleApi.cancelEventJoin(eventGuid, retrieveInteractor.userDetails.getClubId())).subscribe(new EventDetailPresenter.LeaveWaitingListSuccessAction(eventDetailPresenter), new EventDetailPresenter.LeaveWaitingListErrorAction(eventDetailPresenter));
                                eventDetailPresenter.subscriptions.add(subscription);
                                return;
                            }
                            // Any other action sends no request, so the button stays hidden and
                            // the loader stays visible.
                            default:
                                break;
                        }
                    }
                });
        ((AppCompatButton) findViewCached(R.id.cancel_button))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The cancel button sends nothing itself. It opens the reason dialog
                        // through showPlaceholder, and the request starts only once a reason is
                        // picked.
                        EventDetailPresenter.EventDetailView eventDetailView = getPresenter().view;
                        if (eventDetailView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        eventDetailView.showPlaceholder();
                    }
                });
        ((ImageView) findViewCached(R.id.location_icon)).setColorFilter(Color.BLACK);
        ((ImageView) findViewCached(R.id.time_icon)).setColorFilter(Color.BLACK);
        ((ImageView) findViewCached(R.id.members_icon)).setColorFilter(Color.BLACK);
        ((ImageView) findViewCached(R.id.coach_icon)).setColorFilter(Color.BLACK);
        // The presenter's view must be set before showEvent, because the presenter reaches the
        // screen through that field.
        EventDetailPresenter eventDetailPresenter = presenter;
        if (eventDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        EventDetailPresenter.EventDetailView eventDetailView = this;
        Intrinsics.checkParameterIsNotNull(eventDetailView, "view");
        eventDetailPresenter.view = eventDetailView;
        // The event parsed from the intent is used twice: the presenter shows it, and its title is
        // attached to the analytics event.
        ScheduleEvent scheduleEvent = eventDetailView.getEvent();
        eventDetailPresenter.showEvent(scheduleEvent);
        TagManagerBus tagManagerBus = eventDetailPresenter.dataStore;
        if (tagManagerBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
        }
        // Posted on every onCreate, so a re-created activity, for example after rotation, reports
        // the screen again.
        tagManagerBus.post(new AccessScreenEvent(ScreenType.CLASS_DETAIL, scheduleEvent.title));
    }

    @Override
    protected final void onResume() {
        // The event is reloaded by guid on every resume, not only the first, so returning to the
        // screen refreshes it. The guid again comes from the intent.
        super.onResume();
        EventDetailPresenter eventDetailPresenter = presenter;
        if (eventDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        EventDetailPresenter.EventDetailView eventDetailView = eventDetailPresenter.view;
        if (eventDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        eventDetailPresenter.loadEvent(eventDetailView.getEvent().guid);
    }

    @Override
    protected final void onPause() {
        // Clears the subscription list that every request in this class adds to, including
        // requests started by the booking and cancel buttons.
        super.onPause();
        EventDetailPresenter eventDetailPresenter = presenter;
        if (eventDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        eventDetailPresenter.subscriptions.clear();
    }

    /**
     * Loads the given image into the event image view, showing the placeholder drawable until the
     * load completes.
     */
    @Override
    public final void setImage(String activityImage) {
        Intrinsics.checkParameterIsNotNull(activityImage, "activityImage");
        ImageLoader loader = imageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        loader.load(activityImage).placeholder(R.drawable.event_image_placeholder).into((ImageView) findViewCached(R.id.event_image));
    }

    // The event is handed over as JSON in the launching intent.
    @Override
    public final ScheduleEvent getEvent() {
        // A new ScheduleEvent is parsed on each call. If the extra is missing, Gson returns null
        // for a null string and the check that follows throws IllegalStateException.
        String stringExtra = getIntent().getStringExtra(extraEvent);
        Object event = new Gson().fromJson(stringExtra, ScheduleEvent.class);
        Intrinsics.checkExpressionValueIsNotNull(event, "Gson().fromJson<Schedule\u2026cheduleEvent::class.java)");
        return (ScheduleEvent)event;
    }

    /**
     * Also used to show the event description from the options menu. The dialog factory takes the
     * title first, so the arguments are passed in the reverse order.
     */
    @Override
    public final void showErrorDialog(String message, String title) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(title, "title");
        DialogFactory factory = dialogFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        factory.createMessageDialog(title, message).show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the description item. Its visibility is decided in
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_schedule_event_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu == null) {
            Intrinsics.throwNpe();
        }
        MenuItem item = menu.findItem(R.id.menu_item_description);
        Intrinsics.checkExpressionValueIsNotNull(item, "item");
        item.setVisible(descriptionVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            Intrinsics.throwNpe();
        }
        if (menuItem.getItemId() == R.id.menu_item_description) {
            EventDetailPresenter eventDetailPresenter = presenter;
            if (eventDetailPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            EventDetailPresenter.EventDetailView eventDetailView = eventDetailPresenter.view;
            if (eventDetailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ScheduleEvent event = eventDetailPresenter.event;
            if (event == null) {
                Intrinsics.throwNpe();
            }
            String description = event.description;
            if (description == null) {
                Intrinsics.throwNpe();
            }
            ResourceRetriever resourceRetriever = eventDetailPresenter.resourceRetriever;
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String descriptionTitle = resourceRetriever.getString(R.string.description);
            Intrinsics.checkExpressionValueIsNotNull(descriptionTitle, "resourceRetriever.getString(R.string.description)");
            eventDetailView.showErrorDialog(description, descriptionTitle);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void showLoading() {
        BrandAwareLoader loader = (BrandAwareLoader)findViewCached(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        BrandAwareLoader loader = (BrandAwareLoader)findViewCached(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
        loader.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        LinearLayout layout = (LinearLayout)findViewCached(R.id.details);
        Intrinsics.checkExpressionValueIsNotNull(layout, "details");
        layout.setVisibility(View.VISIBLE);
    }


    @Override
    public final void showParticipants() {
        LinearLayout layout = (LinearLayout)findViewCached(R.id.participants_holder);
        Intrinsics.checkExpressionValueIsNotNull(layout, "participants_holder");
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setParticipants(String participants) {
        Intrinsics.checkParameterIsNotNull(participants, "participants");
        TextView view = (TextView)findViewCached(R.id.participants_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "participants_text");
        view.setText(participants);
    }

    @Override
    public final void setLocation(String location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        TextView view = (TextView)findViewCached(R.id.location_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "location_text");
        view.setText(location);
    }

    @Override
    public final void setCredits(String creditText) {
        Intrinsics.checkParameterIsNotNull(creditText, "creditText");
        TextView view = (TextView)findViewCached(R.id.credits_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "credits_text");
        view.setText(creditText);
    }

    @Override
    public final void showCancelPolicy() {
        descriptionVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public final void showDate() {
        LinearLayout l1 = (LinearLayout)findViewCached(R.id.instructor_holder);
        Intrinsics.checkExpressionValueIsNotNull(l1, "instructor_holder");
        l1.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setDescription(String instructorName) {
        Intrinsics.checkParameterIsNotNull(instructorName, "instructorName");
        TextView view = (TextView)findViewCached(R.id.instructor_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "instructor_text");
        view.setText(instructorName);
    }


    @Override
    public final void setDateText(String time) {
        Intrinsics.checkParameterIsNotNull(time, "time");
        TextView view = (TextView)findViewCached(R.id.time_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "time_text");
        view.setText(time);
    }

    @Override
    public final void showCancelNotice() {
        TextView view = (TextView)findViewCached(R.id.booked_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "booked_text");
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showMessage(String explanation) {
        Intrinsics.checkParameterIsNotNull(explanation, "explanation");
        TextView view = (TextView)findViewCached(R.id.book_button_explain_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "book_button_explain_text");
        view.setText(explanation);
    }

    @Override
    public final void showJoinButton() {
        BrandAwareRaisedButton button = (BrandAwareRaisedButton)findViewCached(R.id.book_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "book_button");
        ObservableUtils.show((View)button);
    }

    @Override
    public final void hideBookingButton() {
        BrandAwareRaisedButton button = (BrandAwareRaisedButton)findViewCached(R.id.book_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "book_button");
        Intrinsics.checkParameterIsNotNull((View)button, "$receiver");
        ((View)button).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void hideJoinButton() {
        findViewCached(R.id.book_button).setVisibility(View.GONE);
    }

    @Override
    public final void showLeaveButton() {
        AppCompatButton button = (AppCompatButton)findViewCached(R.id.cancel_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "cancel_button");
        ObservableUtils.show((View)button);
    }

    @Override
    public final void showDisabledButton() {
        BrandAwareRaisedButton button = (BrandAwareRaisedButton)findViewCached(R.id.book_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "book_button");
        button.setClickable(false);
        BrandAwareRaisedButton raisedButton = (BrandAwareRaisedButton)findViewCached(R.id.book_button);
        Intrinsics.checkExpressionValueIsNotNull(raisedButton, "book_button");
        raisedButton.setAlpha(0.3F);
    }

    @Override
    public final void setJoinText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        BrandAwareRaisedButton button = (BrandAwareRaisedButton)findViewCached(R.id.book_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "book_button");
        button.setText(text);
    }

    @Override
    public final void showPlaceholder() {
        String[] cancelReasonOptions = getResources().getStringArray(R.array.schedule_event_cancel_reasons);
        Intrinsics.checkExpressionValueIsNotNull(cancelReasonOptions, "resources.getStringArray\u2026ule_event_cancel_reasons)");
        final List options = ArraysKt.toList(cancelReasonOptions);
        DialogFactory factory = dialogFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        factory.createChoiceDialog(options, (DialogInterface.OnClickListener)new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int position) {
                // The dialog is dismissed first, so it closes even if the request below throws.
                if (dialog != null) {
                    dialog.dismiss();
                }
                EventDetailPresenter eventDetailPresenter = getPresenter();
                // The options list is built from the same array the dialog shows, so the clicked
                // position picks that row's text. For example, position 0 sends the first reason
                // in the array.
                Object option = options.get(position);
                Intrinsics.checkExpressionValueIsNotNull(option, "options[position]");
                String reason = (String) option;
                Intrinsics.checkParameterIsNotNull(reason, "reason");
                EventDetailPresenter.EventDetailView eventDetailView = eventDetailPresenter.view;
                if (eventDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                String eventGuid = eventDetailView.getEvent().guid;
                ScheduleEventRetrieveInteractor retrieveInteractor = eventDetailPresenter.retrieveInteractor;
                if (retrieveInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleEventRetrieveInteractor");
                }
                Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
                Intrinsics.checkParameterIsNotNull(reason, "reason");
                ScheduleApi scheduleApi = retrieveInteractor.scheduleRequester;
                if (scheduleApi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
                }
                if (retrieveInteractor.userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                // Sends joinEventWithReason with the guid, club id and reason. The result goes to
                // the presenter's load-event success and error actions, and the subscription joins
                // the list onPause clears.
                Subscription subscription = ObservableUtils.applySchedulers(scheduleApi.joinEventWithReason(eventGuid, retrieveInteractor.userDetails.getClubId(), reason)).subscribe(new EventDetailPresenter.LoadEventSuccessAction(eventDetailPresenter), new EventDetailPresenter.LoadEventErrorAction(eventDetailPresenter));
                eventDetailPresenter.subscriptions.add(subscription);
            }
        }, getResources().getString(R.string.schedule_event_pick_reason)).show();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Looks each id up in the layout once, then returns the stored view. For example, the first
     * call for the loader searches the layout and stores the result, and later calls return that
     * instance. A null result is stored too, but the null get makes the next call search again.
     */
    private View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public final void setTitle(String title) {
        BrandAwareToolbar toolbar = (BrandAwareToolbar)findViewCached(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setTitle(title);
    }

    /**
     * Empty holder. The public byte constructor only forwards to the private one so the static
     * field above can be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
