/*
 * Turns Timestamp values into display strings using the patterns in DateFormatPattern, and
 * formatDateWithLocale builds a new SimpleDateFormat on every call. formatDate always renders in
 * English. formatTimestamp uses a relative day phrase for today, yesterday or tomorrow, and
 * otherwise a weekday-day-month form in the locale from Language.getSupportedDeviceLocale().
 */
package velrato.android.common.structure.presentation.progresstracker.format

import velrato.android.common.structure.data.Language
import velrato.android.common.structure.data.time.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {

    @JvmStatic
    fun formatDate(dateFormat: DateFormatPattern, timestamp: Timestamp): String {
        return formatDateWithLocale(dateFormat, timestamp, Locale.ENGLISH)
    }

    @JvmStatic
    fun formatDateWithLocale(dateFormat: DateFormatPattern, timestamp: Timestamp, locale: Locale): String {
        return SimpleDateFormat(dateFormat.format, locale).format(timestamp.millis)
    }

    @JvmStatic
    fun formatTimestamp(timestamp: Timestamp): String {
        return when {
            timestamp.isToday || timestamp.isYesterday || timestamp.isTomorrow -> {
                timestamp.toRelativeTimeStingInDays()
            }
            else -> {
                val date = formatDateWithLocale(DateFormatPattern._THURSDAY_1_JANUARY, timestamp, Language.getSupportedDeviceLocale())
                // Some locales give a lowercase weekday, e.g. "jeudi 1 janvier", which becomes
                // "Jeudi 1 janvier"; only the first character changes.
                Character.toUpperCase(date[0]).toString() + date.substring(1)
            }
        }
    }

    /**
     * Each format is a SimpleDateFormat pattern; for example "dd-MM-yyyy" renders 1 January 1970
     * as 01-01-1970.
     */
    enum class DateFormatPattern(val format: String) {
        _1_JAN_1970("d MMM y"),
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _1970_01_01_SLASHED("yyyy/MM/dd"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _JANUARY_1("MMMM d")
    }
}
