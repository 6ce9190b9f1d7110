/*
 * Android input filter that checks each character of an edit against a set chosen by FilterType,
 * removes every character outside that set and, for BANK_ACCOUNT, turns lowercase letters into
 * capitals. filter returns null when nothing changed, which tells Android to keep the edit as
 * typed. Otherwise it returns the rebuilt text, as a SpannableString when the source carries
 * spans.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CharTypeFilter implements InputFilter {
    /**
     * Set once in the constructor and read for every character that filter checks.
     */
    private FilterType filterType;
    private final ArrayList<Character> emailSymbols;
    private final ArrayList<Character> businessSymbols;
    private final ArrayList<Character> clientNameSymbols;

    public CharTypeFilter(FilterType filterType) {
        Intrinsics.checkParameterIsNotNull(filterType, "filterType");
        this.filterType = filterType;
        // Besides letters and digits, these lists hold every accepted character. ‘ and – are
        // typographic characters, distinct from ' and -, and no part of an email address.
        this.emailSymbols = CollectionsKt.arrayListOf('!', '#', '$', '%', '&', '\'', '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@');
        this.businessSymbols = CollectionsKt.arrayListOf('!', '#', '$', '%', '&', '‘', '*', '+', '–', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@', ':', ';', ',', '.', '\"', '\'', '(', ')', '£', '€');
        this.clientNameSymbols = CollectionsKt.arrayListOf('.', '-', '\'', '‘');
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // Stays true only while every character is accepted unchanged. Any dropped or upper-cased
        // character clears it, and then the built text replaces the source.
        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);

        // The loop works on chars, so a character outside the Basic Multilingual Plane, such as
        // most emoji, arrives as two surrogate chars. Neither matches any branch below, so it is
        // removed.
        for (int i = start; i < end; ++i) {
            char c = source.charAt(i);
            boolean isCharAllowed;

            switch (this.filterType) {
                case BANK_ACCOUNT:
                    isCharAllowed = Character.isLetterOrDigit(c);
                    break;
                case BUSINESS:
                    // isSpaceChar accepts Unicode space separators but not tabs or line breaks.
                    isCharAllowed = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || this.businessSymbols.contains(c);
                    break;
                case BUSINESS_CLIENT_NAME:
                    isCharAllowed = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || this.clientNameSymbols.contains(c);
                    break;
                case EMOJI:
                    // EMOJI accepts exactly the BUSINESS set.
                    isCharAllowed = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || this.businessSymbols.contains(c);
                    break;
                case EMAIL:
                    isCharAllowed = Character.isLetterOrDigit(c) || this.emailSymbols.contains(c);
                    break;
                default:
                    // Only reached if FilterType gains a constant without a branch here.
                    throw new NoWhenBranchMatchedException();
            }

            if (isCharAllowed) {
                // Bank account input is forced to upper case
                if (this.filterType == FilterType.BANK_ACCOUNT && Character.isLowerCase(c)) {
                    // Example: typing "ab-1" into a BANK_ACCOUNT field gives "AB1", because the
                    // letters are capitalised and the hyphen is dropped.
                    c = Character.toUpperCase(c);
                    keepOriginal = false;
                }
                sb.append(c);
            } else {
                keepOriginal = false;
            }
        }

        CharSequence cs;
        if (keepOriginal) {
            cs = null;
        } else {
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                cs = sp;
            } else {
                cs = sb;
            }
        }

        return cs;
    }
}
