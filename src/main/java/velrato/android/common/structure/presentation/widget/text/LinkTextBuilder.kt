/*
 * Builds the terms-and-conditions text with tappable phrases. The string resource marks each
 * phrase as a key and link text in parentheses. The markers are stripped to leave the plain link
 * text, and the key-to-text pairs are kept. A bold, non-underlined ClickableSpan that runs the
 * matching callback is then laid over each phrase whose key is privacy_statement or
 * terms_and_conditions.
 */
package velrato.android.common.structure.presentation.widget.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import velrato.android.library.core.R
import java.util.regex.Pattern

class LinkTextBuilder {

    companion object {
        fun buildClickableText(
            context: Context,
            onPrivacyStatementClicked: () -> Unit,
            onTermsAndConditionsClicked: () -> Unit
        ): SpannableString {
            val original = context.getString(R.string.terms_and_conditions)

            // Clickable parts are marked as "(key|link text)"
            val regex = Pattern.compile("\\(([^)]+)\\)")
            val matcher = regex.matcher(original)
            val mapping = HashMap<String, String>()
            var replacedString = original

            // The matcher scans the unchanged original, so rewriting replacedString inside the
            // loop does not disturb it. Example: "Accept (terms_and_conditions|the terms)" becomes
            // "Accept the terms", and the mapping gets terms_and_conditions → "the terms".
            while (matcher.find()) {
                val content = matcher.group(1)
                // The content must hold a '|', otherwise parts[1] throws; it cannot hold ')'
                // because the pattern stops at the first one.
                val parts = content.split("|")
                val name = parts[0]
                val linkText = parts[1]
                // A key that appears twice keeps only its last link text.
                mapping[name] = linkText
                // split plus joinToString replaces every occurrence of the marker, not just the
                // current match.
                replacedString = replacedString.split("($content)").joinToString(linkText)
            }

            val spannable = SpannableString(replacedString)

            mapping.forEach { (name, text) ->
                val start = replacedString.indexOf(text)
                val end = start + text.length

                val span = when (name) {
                    "privacy_statement" -> createClickableSpan(onPrivacyStatementClicked)
                    "terms_and_conditions" -> createClickableSpan(onTermsAndConditionsClicked)
                    else -> null
                }

                // Keys other than the two known ones still lose their markers but get no span.
                span?.let {
                    spannable.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            return spannable
        }

        private fun createClickableSpan(action: () -> Unit): ClickableSpan {
            return object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super first applies the paint's link colour and underline; the lines below
                    // then override both.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.DEFAULT_BOLD
                    ds.color = Color.parseColor("#B3FFFFFF") //white at 70% opacity
                }
            }
        }
    }
}
