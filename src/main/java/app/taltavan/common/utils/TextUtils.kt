package app.taltavan.common.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

/** Styled text for notifications and chat messages. */
object TextUtils {
    /** [text] in bold; null gives "". */
    fun makeTextBold(text: String?): CharSequence = SpannableString(text ?: "").apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A message with its HTML markup (<b>, <i>, links) applied and its line breaks kept; null gives "". */
    fun getFormattedText(text: String?): CharSequence =
        HtmlCompat.fromHtml((text ?: "").replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
