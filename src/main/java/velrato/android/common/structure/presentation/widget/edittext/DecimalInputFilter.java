/*
 * Input filter that applies an edit to a copy of the current text and keeps the edit only when the
 * whole result still fits the decimal pattern.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {
    int integerDigits;
    int decimalDigits;

    public DecimalInputFilter() {
        this.integerDigits = 3;
        this.decimalDigits = 1;
    }

    @Override
    public final CharSequence filter(CharSequence source, int sStart, int sEnd, Spanned dest, int dStart, int dEnd) {
        StringBuilder inputBuilder = new StringBuilder(dest);
        inputBuilder.replace(dStart, dEnd, source.subSequence(sStart, sEnd).toString());
        String newInput = inputBuilder.toString();
        // Up to integerDigits digits before the point and decimalDigits after it
        String regexPattern = "(([0-9]{1})([0-9]{0," + (this.integerDigits - 1) + "})?)?(\\.[0-9]{0," + this.decimalDigits + "})?";

        if (newInput.matches(regexPattern)) {
            return null;
        } else {
            // A rejected deletion returns the removed text, so it stays; a rejected insertion
            // returns empty text. With the defaults, "123.4", ".5" and "" pass, while "1234"
            // fails.
            return source.length() == 0 ? dest.subSequence(dStart, dEnd) : "";
        }
    }
}
