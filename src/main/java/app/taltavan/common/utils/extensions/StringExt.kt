/*
 * Null-tolerant string helpers that map null to an empty string.
 */
package app.taltavan.common.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** "COMPLETED" -> "Completed": the first letter upper case, the rest lower case; null gives "". */
fun String?.capitalizeFirstLetter(): String =
    this?.lowercase()?.replaceFirstChar { it.uppercase() } ?: ""

/**
 * Reads this date with [fromFormat] and writes it with [toFormat], e.g. "2024-03-05" with
 * "yyyy-MM-dd" to "dd-MMM" gives "05-Mar". A text that does not parse is returned as it is.
 */
fun String?.formatDateByPattern(fromFormat: String, toFormat: String): String {
    if (this == null) return ""
    return try {
        // Both formats use the device locale, and parse may stop before the end, so
        // "2024-03-05T10:00" still reads as a date with yyyy-MM-dd.
        val date = SimpleDateFormat(fromFormat, Locale.getDefault()).parse(this) ?: return this
        SimpleDateFormat(toFormat, Locale.getDefault()).format(date)
    } catch (e: ParseException) {
        this
    }
}
