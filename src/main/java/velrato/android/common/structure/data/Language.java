/*
 * Picks the locale for dates and texts, limited to a fixed set of language codes.
 */
package velrato.android.common.structure.data;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app shows dates and texts in.
 */
public final class Language {
    private static final List<String> SUPPORTED = Arrays.asList("en", "nl", "de", "fr", "es", "it", "pt");

    private Language() {
    }

    /** The device's locale when the app supports its language, English otherwise. */
    public static Locale getSupportedDeviceLocale() {
        Locale locale = Locale.getDefault();
        // Only the language code is compared, so a "nl_BE" device keeps its whole locale, country
        // included, while "ja_JP" falls back to English.
        return SUPPORTED.contains(locale.getLanguage()) ? locale : Locale.ENGLISH;
    }
}
