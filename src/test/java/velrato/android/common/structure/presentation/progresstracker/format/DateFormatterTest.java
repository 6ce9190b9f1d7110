/*
 * Checks DateFormatter's fixed patterns and its relative day names against timestamp zero. The
 * default locale and time zone are JVM-wide, so setUp saves both and forces UTC, and tearDown
 * restores them for later tests.
 */
package velrato.android.common.structure.presentation.progresstracker.format;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter.DateFormatPattern;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {
    private static final Timestamp FIRST_OF_JANUARY_1970 = Timestamp.fromMillis(0);
    private Locale locale;
    private TimeZone timeZone;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        timeZone = TimeZone.getDefault();
        // In UTC, timestamp zero falls on the first day of its year; in a zone behind UTC it would
        // be the evening before, and every expected string would be off by a day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void patternsGiveWhatTheirNamesSpell() {
        Locale.setDefault(Locale.GERMAN);
        // The strings are looked up by pattern ordinal, so they must follow the enum's declaration
        // order. A new pattern needs a new entry here, or the lookup throws
        // ArrayIndexOutOfBoundsException. They are English even though German is the default
        // locale.
        String[] expected = {"1 Jan 1970", "1-1-1970", "01-01-1970", "1970-01-01", "1970/01/01", "Thursday 1 January",
                "January 1"};
        for (DateFormatPattern pattern : DateFormatPattern.values()) {
            assertEquals(expected[pattern.ordinal()], DateFormatter.formatDate(pattern, FIRST_OF_JANUARY_1970));
        }
        // formatDateWithLocale takes its locale from the argument; this weekday pattern gives
        // lower-case French names.
        assertEquals("jeudi 1 janvier",
                DateFormatter.formatDateWithLocale(DateFormatPattern._THURSDAY_1_JANUARY, FIRST_OF_JANUARY_1970, Locale.FRENCH));
    }

    @Test
    public void timestampsNearTodayAreRelativeOthersAreWeekdays() {
        Locale.setDefault(Locale.ENGLISH);
        // Today, yesterday and tomorrow come out as words. Other days use the weekday pattern with
        // its first letter capitalised, as the French line below shows.
        assertEquals("Today", DateFormatter.formatTimestamp(Timestamp.now()));
        assertEquals("Yesterday", DateFormatter.formatTimestamp(Timestamp.fromDayOffset(-1)));
        assertEquals("Tomorrow", DateFormatter.formatTimestamp(Timestamp.fromDayOffset(1)));

        Locale.setDefault(Locale.FRENCH);
        assertEquals("Jeudi 1 janvier", DateFormatter.formatTimestamp(FIRST_OF_JANUARY_1970));
        // A language the app does not support falls back to English.
        Locale.setDefault(Locale.JAPANESE);
        assertEquals("Thursday 1 January", DateFormatter.formatTimestamp(FIRST_OF_JANUARY_1970));
    }
}
