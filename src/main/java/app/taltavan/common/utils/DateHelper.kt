/*
 * Turns server date-times into epoch milliseconds and into display text. Every parse goes through
 * convertIsoStringToMills or a fresh SimpleDateFormat, and unreadable input comes back unchanged
 * or as -1 instead of throwing.
 */
package app.taltavan.common.utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the server sends them (ISO-8601, UTC) and as the screens show them. */
object DateHelper {
    /**
     * A new formatter per call, because a shared SimpleDateFormat is not thread-safe.
     */
    private fun isoFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** Today as "yyyy-MM-dd", the form the earning calls take. */
    fun getTodayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** The instant of an ISO date-time (fractions and zone suffix ignored, read as UTC); -1 if unreadable. */
    fun convertIsoStringToMills(iso: String?): Long =
        iso?.let { runCatching { isoFormat().parse(it.take(19))?.time }.getOrNull() } ?: -1L

    /** An ISO date-time in local time: the date, and the time too (12- or 24-hour as the device shows it). */
    fun convertCustomDateTime(iso: String, context: Context, withTime: Boolean): String {
        // Times are shown in the device's time zone and locale.
        val millis = convertIsoStringToMills(iso)
        // A string that cannot be read is shown exactly as it came.
        if (millis < 0) return iso
        val time = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        val pattern = if (withTime) "dd MMM yyyy, $time" else "dd MMM yyyy"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /** A call's length in seconds as the wallet log shows it: 65 gives "1m 5s", 5 gives "5s". */
    fun formatDuration(seconds: Int): String =
        if (seconds >= 60) "${seconds / 60}m ${seconds % 60}s" else "${seconds}s"

    /** A stored date of [pattern] ("T" between date and time is read too) as the chat shows it: "hh:mm a" today, else "dd MMM hh:mm a"; unreadable gives it back. */
    @JvmStatic
    fun formatDate(date: String, pattern: String): String {
        // The input is cut to the pattern's length, so trailing fractions or a zone suffix are
        // dropped. With "yyyy-MM-dd HH:mm:ss" (19 characters), only the first 19 characters of an
        // ISO string are parsed. Parse failures give the input back.
        val at = runCatching { SimpleDateFormat(pattern, Locale.US).parse(date.replace('T', ' ').take(pattern.length)) }.getOrNull() ?: return date
        // The day is compared as yyyyMMdd text in the device's time zone.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).let { it.format(at) == it.format(Date()) }
        return SimpleDateFormat(if (today) "hh:mm a" else "dd MMM hh:mm a", Locale.US).format(at)
    }

    /** [ms] as "mm:ss" (a voice note's length). */
    @JvmStatic
    fun formatMilliSecond(ms: Long): String = String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60)
}
