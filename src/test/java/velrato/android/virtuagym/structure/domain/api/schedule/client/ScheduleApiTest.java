/*
 * Exercises the schedule API as the account given to the backend rule: listing a club's schedules,
 * one window of classes, a single class, and booking in and out. One test switches to the coach
 * account to reach a full class. Each call returns an Observable read with toBlocking().single(),
 * so a refused call surfaces as HttpError.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Backend;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventDetailResponseParser;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventResponseParser;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

@RunWith(RobolectricTestRunner.class)
public class ScheduleApiTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");
    private ScheduleApi api;

    @Before
    public void setUp() throws Exception {
        api = new ScheduleApi();
        api.scheduleApiResponseParser = new ScheduleResponseParser();
        api.eventApiResponseParser = new ScheduleEventResponseParser();
        api.eventDetailApiResponseParser = new ScheduleEventDetailResponseParser();
    }

    @Test
    public void listsSchedulesAndClassesAndBooksTheUserInAndOut() {
        List<ScheduleJsonModel> schedules = api.getSchedule(1).toBlocking().single();
        assertEquals(2, schedules.size());
        // isExpired is a number, not a boolean, and the second schedule is the expired one.
        assertEquals(1, schedules.get(1).isExpired);

        // The arguments are the club id, a start Timestamp and 2. The fixture returns two classes
        // for them, and the user is already booked into the second.
        List<ScheduleEventJsonModel> day = api.getEvents(1, Timestamp.fromMillis(1894010400000L), 2).toBlocking().single();
        assertEquals(2, day.size());
        assertEquals("Morning yoga", day.get(0).title);
        assertTrue(day.get(1).joined);

        api.joinEvent("ev-yoga-1", 1).toBlocking().single();
        ScheduleEventJsonModel yoga = api.getEvent(1, "ev-yoga-1").toBlocking().single();
        assertTrue(yoga.joined);
        assertEquals(1, yoga.participantCount);
        // Both leaveEvent and cancelEventJoin drop the booking, and each is checked after a fresh
        // join.
        api.leaveEvent("ev-yoga-1", 1).toBlocking().single();
        assertFalse(api.getEvent(1, "ev-yoga-1").toBlocking().single().joined);

        api.joinEvent("ev-yoga-1", 1).toBlocking().single();
        api.cancelEventJoin("ev-yoga-1", 1).toBlocking().single();
        assertFalse(api.getEvent(1, "ev-yoga-1").toBlocking().single().joined);
    }

    @Test
    public void aFullClassIsRefused() {
        // Switches to the coach account before joining. ev-spin-1 is full, so the backend answers
        // 409 with its message.
        Backend.signIn(Backend.COACH, Backend.COACH_PASSWORD);
        try {
            api.joinEvent("ev-spin-1", 1).toBlocking().single();
            fail();
        } catch (HttpError error) {
            assertEquals(409, error.getStatusCode());
            assertEquals("This class is full", error.getStatusMessage());
        }
    }
}
