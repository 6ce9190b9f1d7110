/*
 * Checks the character filters for text fields. Under InputFilter's contract, null keeps the typed
 * text, a returned sequence replaces it, and an empty one rejects it. type() feeds a whole string
 * as if it were typed into an empty field.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    private static CharSequence type(FilterType type, String typed) {
        return new CharTypeFilter(type).filter(typed, 0, typed.length(), new SpannedString(""), 0, 0);
    }

    @Test
    public void charTypeFiltersKeepWhatTheirRulesAllow() {
        assertNull(type(FilterType.EMAIL, "jo.doe+1@mail.com"));
        assertNull(type(FilterType.EMAIL, "jo.o'neil-doe@mail.com"));
        // The space and both angle brackets are dropped; letters, dot and @ stay.
        assertEquals("jodoe@mail.com", type(FilterType.EMAIL, "jo doe@mail.com<>").toString());

        assertNull(type(FilterType.BUSINESS, "Gym & Co. (€5)"));
        assertNull(type(FilterType.BUSINESS, "Smith-Jones Gym"));
        // The angle brackets are dropped but the space before them is kept, leaving "Gym ".
        assertEquals("Gym ", type(FilterType.BUSINESS, "Gym <>").toString());

        assertNull(type(FilterType.BUSINESS_CLIENT_NAME, "Anne-Marie O'Neil"));
        // The ampersand and the exclamation mark are removed while both spaces stay, hence the two
        // spaces.
        assertEquals("Anne  Marie", type(FilterType.BUSINESS_CLIENT_NAME, "Anne & Marie!").toString());

        // Bank account input is upper-cased and its spaces are removed.
        assertEquals("NL12", type(FilterType.BANK_ACCOUNT, "nl 12").toString());
    }

    @Test
    public void decimalFilterAllowsThreeDigitsAndOneDecimal() {
        DecimalInputFilter filter = new DecimalInputFilter();
        // The arguments are the source, its range, the current text and the range being replaced.
        // Here "4" goes after the point of "123." to give "123.4".
        assertNull(filter.filter("4", 0, 1, new SpannedString("123."), 4, 4));
        assertNull(filter.filter(".5", 0, 2, new SpannedString(""), 0, 0));
        // A fourth digit before the point, or a second decimal, is rejected with an empty string.
        assertEquals("", filter.filter("4", 0, 1, new SpannedString("123"), 3, 3));
        assertEquals("", filter.filter("6", 0, 1, new SpannedString("12.5"), 4, 4));
        // Deleting the point of "12.5" would leave "125": allowed. Deleting "1" of "1.5" leaves ".5": allowed.
        assertNull(filter.filter("", 0, 0, new SpannedString("12.5"), 2, 3));
        // Deleting "." from "123.4" would give "1234": the deleted text is handed back, so it stays.
        assertEquals(".", filter.filter("", 0, 0, new SpannedString("123.4"), 3, 4).toString());
    }
}
