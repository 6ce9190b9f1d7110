/*
 * Pins the default time zone to one with a daylight-saving change and checks how Timestamp finds
 * day bounds, day ids and relative days. The previous zone is restored afterwards so later tests
 * see the usual default.
 */
package velrato.android.common.structure.data.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimestampTest {
    private TimeZone timeZone;

    @Before
    public void setUp() {
        timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    /** 31 March 2019 had 23 hours in Amsterdam: the day's bounds follow the clock change. */
    @Test
    public void dayBoundsAndDayIdsFollowTheLocalCalendar() {
        // GregorianCalendar counts months from 0, so month 2 is the third month; the calendar uses
        // the pinned default zone.
        Timestamp afternoon = Timestamp.fromMillis(new GregorianCalendar(2019, 2, 31, 15, 30).getTimeInMillis());
        Timestamp start = afternoon.getStartOfDay();
        Timestamp end = afternoon.endOfDay();

        assertEquals(new GregorianCalendar(2019, 2, 31).getTimeInMillis(), start.getMillis());
        assertEquals(start, afternoon.withTime(0, 0, 0));
        // 23 hours is 82,800,000 ms; end is the day's last millisecond, so end minus start is
        // 82,799,999.
        assertEquals(23 * 3600 * 1000L - 1, end.getMillis() - start.getMillis());
        assertEquals(start.getDayId(), end.getDayId());
        // One millisecond past end is already the next day.
        assertEquals(start.getDayId() + 1, Timestamp.fromMillis(end.getMillis() + 1).getDayId());
        assertEquals(17986, start.getDayId());
        assertTrue(end.isAfter(start));
        assertEquals(afternoon.getMillis() / 1000, afternoon.getSeconds());
    }

    @Test
    public void relativeDaysCountCalendarDaysNotHours() {
        // These checks use the real clock, so they must hold on whatever day the tests run.
        Timestamp midnight = Timestamp.now().getStartOfDay();

        assertTrue(midnight.isToday());
        assertTrue(Timestamp.now().endOfDay().isToday());
        assertTrue(Timestamp.fromMillis(midnight.getMillis() - 1).isYesterday());
        assertTrue(Timestamp.fromDayOffset(-1).isYesterday());
        assertTrue(Timestamp.fromDayOffset(1).isTomorrow());
        // fromDayOffset(2) lands two calendar days ahead and must not count as tomorrow.
        assertFalse(Timestamp.fromDayOffset(2).isTomorrow());
        assertFalse(Timestamp.fromDayOffset(1).isToday());
    }
}
