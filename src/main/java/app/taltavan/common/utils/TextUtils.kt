/*
 * Builds Spannable or HTML-styled text from plain strings, and turns null into an empty string.
 */
package app.taltavan.common.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

/** Styled text for notifications and chat messages. */
object TextUtils {
    /** [text] in bold; null gives "". */
    fun makeTextBold(text: String?): CharSequence = SpannableString(text ?: "").apply {
        // The span runs over the whole text.
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A message with its HTML markup (<b>, <i>, links) applied and its line breaks kept; null gives "". */
    @JvmStatic
    fun getFormattedText(text: String?): CharSequence =
        HtmlCompat.fromHtml((text ?: "").replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** [text] with each match of [query] (any case) on a yellow background. */
    @JvmStatic
    fun highlightTextWithBackground(query: String, text: CharSequence): CharSequence = SpannableString(text).apply {
        var at = text.indexOf(query, ignoreCase = true)
        // An empty query matches everywhere, so it is skipped to end the loop.
        while (at >= 0 && query.isNotEmpty()) {
            setSpan(BackgroundColorSpan(Color.YELLOW), at, at + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so matches do not overlap: "aa" in "aaa"
            // highlights only the first two letters.
            at = text.indexOf(query, at + query.length, ignoreCase = true)
        }
    }

    /** [text] with its first letter in upper case. */
    @JvmStatic
    fun capitalize(text: String): String = text.replaceFirstChar { it.uppercase() }
}
