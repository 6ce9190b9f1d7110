/*
 * Wraps epoch millis in an immutable value, with factories from millis, seconds or a day offset,
 * and derives calendar days in the device's default time zone. Day math goes two ways: withTime,
 * getStartOfDay and endOfDay move a Calendar, while getDayId counts days by adding the zone
 * offset. isToday, isYesterday and isTomorrow compare day ids with a fresh now(), and equality and
 * hash use millis only.
 */
package velrato.android.common.structure.data.time;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A moment in time, held as epoch millis. Days are calendar days in the device's time zone.
 * A Java class so that Kotlin reads isToday/isYesterday/isTomorrow as properties and Java calls them as methods.
 */
public final class Timestamp {
    private final long millis;

    private Timestamp(long millis) {
        this.millis = millis;
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static Timestamp fromMillis(long millis) {
        return new Timestamp(millis);
    }

    public static Timestamp fromSeconds(long seconds) {
        // Seconds are widened to millis, e.g. 1500000000 becomes 1500000000000.
        return new Timestamp(TimeUnit.SECONDS.toMillis(seconds));
    }

    /** Now, moved by the given number of calendar days (negative: back). */
    public static Timestamp fromDayOffset(int days) {
        // Calendar.add rolls over month and year ends and keeps the local clock time, e.g. -1 on 1
        // March gives the last day of February at the same time.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new Timestamp(calendar.getTimeInMillis());
    }

    public long getMillis() {
        return millis;
    }

    public long getSeconds() {
        // Integer division truncates toward zero: 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public Date toDate() {
        return new Date(millis);
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** The same day at the given time, to the second. */
    public Timestamp withTime(int hour, int minute, int second) {
        Calendar calendar = toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Clearing millis makes two calls for the same day and time give equal timestamps.
        calendar.set(Calendar.MILLISECOND, 0);
        return new Timestamp(calendar.getTimeInMillis());
    }

    public Timestamp getStartOfDay() {
        return withTime(0, 0, 0);
    }

    /** The last millisecond of the same day. */
    public Timestamp endOfDay() {
        // Adding a calendar day rather than 24 hours keeps the result right on days that are 23 or
        // 25 hours long.
        Calendar calendar = getStartOfDay().toCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // One millisecond before the next day's start gives 23:59:59.999 of this day.
        return new Timestamp(calendar.getTimeInMillis() - 1);
    }

    /** The number of the calendar day since 1 January 1970, in the device's time zone. */
    public int getDayId() {
        // Shifts UTC millis to local wall-clock millis with the offset in force at that instant,
        // daylight saving included; e.g. 23:30 UTC at +02:00 becomes 01:30 of the next local day.
        long localMillis = millis + TimeZone.getDefault().getOffset(millis);
        // floorDiv rounds down, so instants before the epoch get negative ids instead of sharing
        // day 0: local -1 ms gives day -1.
        return (int) Math.floorDiv(localMillis, TimeUnit.DAYS.toMillis(1));
    }

    public boolean isAfter(Timestamp other) {
        // Strictly later; equal millis give false.
        return millis > other.millis;
    }

    public boolean isToday() {
        return daysFromToday() == 0;
    }

    public boolean isYesterday() {
        return daysFromToday() == -1;
    }

    public boolean isTomorrow() {
        return daysFromToday() == 1;
    }

    private int daysFromToday() {
        // Both ids follow the same rule, so the difference counts whole calendar days: 0 today, -1
        // yesterday, 1 tomorrow. now() is read on each call, so the answer changes at local
        // midnight.
        return getDayId() - now().getDayId();
    }

    /** The day relative to today in the device's language, e.g. "Today", "Yesterday", "Tomorrow", "In 3 days". */
    public String toRelativeTimeStingInDays() {
        // DAY_IN_MILLIS as the minimum resolution makes DateUtils speak in days rather than hours
        // or minutes.
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public String formatDateTime() {
        // Medium date with short time in the default locale, so the text follows the device's
        // language and settings.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(toDate());
    }

    @Override
    public boolean equals(Object o) {
        // Compares millis only, matching hashCode.
        return o instanceof Timestamp && ((Timestamp) o).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }
}
