/*
 * Drives the class detail screen against the Backend rule. The tests book and cancel a class, join
 * and leave a full class's waiting list, and open a full class that has no waiting list.
 * Assertions read both the screen's views and the backend's JSON through event(guid). setUp makes
 * IO work run immediately, so each tap's request has finished by the next line; tearDown resets
 * the RxJava hooks.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.schedule.client.ScheduleApi;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEventDetailActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @Before
    public void setUp() {
        // The backend's answers arrive at once, so the screen can be read right after each tap.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so the immediate IO scheduler does not reach other test
        // classes.
        RxJavaHooks.reset();
    }

    /**
     * Only the guid is set. The location and booking state the screen shows must therefore come
     * from the backend's data for that guid.
     */
    private ScheduleEventDetailActivity open(String guid) {
        ScheduleEvent event = new ScheduleEvent();
        event.guid = guid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleEventDetailActivity.class)
                .putExtra(ScheduleEventDetailActivity.getExtraEvent(), new Gson().toJson(event));
        return Robolectric.buildActivity(ScheduleEventDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the backend's own object for the guid, so a change to it alters what the backend
     * serves. An unknown guid fails the test, with the guid as the message.
     */
    private JsonObject event(String guid) {
        for (JsonElement event : backend.server.data().getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("guid").getAsString().equals(guid)) {
                return event.getAsJsonObject();
            }
        }
        throw new AssertionError(guid);
    }

    private static String text(ScheduleEventDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bookingAClassBooksTheUserAndOffersToCancel() {
        ScheduleEventDetailActivity activity = open("ev-yoga-1");
        assertEquals("Studio 1", text(activity, R.id.location_text));
        assertEquals("Book", text(activity, R.id.book_button));

        activity.findViewById(R.id.book_button).performClick();

        // Booking adds the user's key "8" to the class's participants.
        assertTrue(event("ev-yoga-1").getAsJsonObject("participants").has("8"));
        // After booking, the book button is hidden and cancel is shown in its place.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.book_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_button).getVisibility());
        assertEquals("1 class credit", text(activity, R.id.credits_text));
        assertEquals("Free cancellation until 2 hours before the start", text(activity, R.id.book_button_explain_text));
    }

    @Test
    public void cancellingWithAReasonCancelsTheBookingAndOffersToBookAgain() {
        // Books through the API before the screen opens, and blocks until it is done, so the
        // screen opens in the booked state.
        new ScheduleApi().joinEvent("ev-yoga-1", 1).toBlocking().single();
        ScheduleEventDetailActivity activity = open("ev-yoga-1");

        activity.findViewById(R.id.cancel_button).performClick();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the reason at index 1, using a view made by the adapter. Its text is then stored
        // under "8" in cancel_reasons.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);

        assertFalse(event("ev-yoga-1").getAsJsonObject("participants").has("8"));
        assertEquals("I have an injury", event("ev-yoga-1").getAsJsonObject("cancel_reasons").get("8").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.book_button).getVisibility());
        assertEquals("Book", text(activity, R.id.book_button));
    }

    @Test
    public void aFullClassPutsTheUserOnItsWaitingListAndTakesThemOff() {
        ScheduleEventDetailActivity activity = open("ev-box-1");
        assertEquals("Join the waiting list", text(activity, R.id.book_button));

        activity.findViewById(R.id.book_button).performClick();
        // The waiting list is a JSON array of user ids; joining adds 8, and leaving empties it
        // again.
        assertEquals("[8]", event("ev-box-1").get("waiting_list").toString());
        assertEquals("Leave the waiting list", text(activity, R.id.book_button));

        activity.findViewById(R.id.book_button).performClick();
        assertEquals("[]", event("ev-box-1").get("waiting_list").toString());
        assertEquals("Join the waiting list", text(activity, R.id.book_button));
    }

    @Test
    public void aFullClassWithoutAWaitingListCannotBeBooked() {
        // Removes the waiting list from the live data before the screen opens. The full class then
        // keeps the "Book" label, but the button is not clickable.
        event("ev-box-1").remove("waiting_list");
        ScheduleEventDetailActivity activity = open("ev-box-1");

        assertEquals("This class is fully booked.", text(activity, R.id.book_button_explain_text));
        assertEquals("Book", text(activity, R.id.book_button));
        assertFalse(activity.findViewById(R.id.book_button).isClickable());
    }
}
