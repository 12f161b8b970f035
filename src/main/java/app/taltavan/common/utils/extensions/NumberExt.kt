/*
 * Turns raw numbers into display strings and unit conversions: density-independent sizes to
 * pixels, amounts with an optional currency prefix, second and millisecond counts into clock-style
 * or labelled durations, large counts into short scaled figures, and epoch milliseconds into dates
 * or age checks. Every function is stateless. The only shared inputs are App.useRupeeSign and
 * App.talktimeCurrencySign, read afresh on each call, plus the Context handed to the labelled
 * duration helpers. Each DecimalFormat and SimpleDateFormat is built inside its call, so none is
 * shared between threads.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.taltavan.App
import app.taltavan.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor

/**
 * Uses the system display metrics rather than an activity's, and toInt truncates: at density 1.5,
 * 3 dp is 4.5 px and becomes 4.
 */
fun Number.dpToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics,
    ).toInt()

fun Double.formatByNumberDecimalRupee(forceRupeeSign: Boolean = false): String {
    // A whole value is printed through toInt, so 12.0 shows as "12"; Kotlin's toInt saturates, so
    // values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
    val value = if (this % 1 == 0.0) {
        this.toInt().toString()
    } else {
        String.format(Locale.ENGLISH, "", this).trimEnd('0').trimEnd(*charArrayOf())
    }

    // App.talktimeCurrencySign is prefixed only when forceRupeeSign is false and App.useRupeeSign
    // is false; either flag suppresses that prefix.
    return if (forceRupeeSign || App.useRupeeSign) {
        "$value"
    } else {
        "${App.talktimeCurrencySign}$value"
    }
}

/** The top-level form GameFragment and GameEventCollector call. */
@JvmName("formatValueByNumberDecimalRupee")
fun formatByNumberDecimalRupee(value: Double, forceRupeeSign: Boolean = false): String =
    value.formatByNumberDecimalRupee(forceRupeeSign)

/**
 * Uses the Number's own toString, so a Double 5.0 shows as "5.0" and is not trimmed like the
 * Double overload.
 */
fun Number.formatByNumberRupee(forceRupeeSign: Boolean = false): String {
    return if (forceRupeeSign || App.useRupeeSign) {
        "$this"
    } else {
        "${App.talktimeCurrencySign}$this"
    }
}

fun Double.formatByNumberDollar(): String {
    // floor(this * 100) / 100 cuts to cents toward negative infinity: 3.999 becomes 3.99 and
    // -1.234 becomes -1.24.
    val valueStr = String.format(
        "",
        floor(this * 100) / 100
    ).trimEnd('0').trimEnd(*charArrayOf())
    return "\$$valueStr"
}

/**
 * A Double receiver resolves to the more specific Double overload, so only other Number types
 * reach this one, and it applies no cent flooring.
 */
fun Number.formatByNumberDollar(): String {
    val valueStr = String.format(
        "",
        this.toDouble()
    ).trimEnd('0').trimEnd(*charArrayOf())

    return "\$$valueStr"
}

fun Double.formatByNumberRupee(forceRupeeSign: Boolean = false): String {
    val value = if (this % 1 == 0.0) {
        this.toInt().toString()
    } else {
        String.format(Locale.ENGLISH, "", this).trimEnd('0').trimEnd(*charArrayOf())
    }
    return if (forceRupeeSign || App.useRupeeSign) {
        "$value"
    } else {
        "${App.talktimeCurrencySign}$value"
    }
}

fun Double.formatNumberWith1Decimal(): String {
    return if (this % 1 == 0.0) {
        this.toInt().toString()
    } else {
        // String.format without a Locale uses the device default locale, unlike the Locale.ENGLISH
        // calls elsewhere in this group.
        String.format("", this)
    }
}

fun Double.formatByNumber1DecimalRupee(forceRupeeSign: Boolean = false): String {
    return if (forceRupeeSign || App.useRupeeSign) {
        "" + String.format(Locale.ENGLISH, "", this)
    } else {
        App.talktimeCurrencySign + String.format(
            Locale.ENGLISH, "", this
        )
    }
}

fun Double.formatByNumber2DecimalRupee(forceRupeeSign: Boolean = false): String {
    return if (forceRupeeSign || App.useRupeeSign) {
        "" + String.format(Locale.ENGLISH, "", this)
    } else {
        App.talktimeCurrencySign + String.format(
            Locale.ENGLISH, "", this
        )
    }
}

fun Double.formatByNumberDecimal(): String =
    String.format(Locale.ENGLISH, "", this)

fun Double.formatByNumberDecimalAndRemoveTrailingZeros(): String {
    return if (this % 1 == 0.0) {
        this.toInt().toString()
    } else {
        String.format(Locale.ENGLISH, "", this).trimEnd('0').trimEnd(*charArrayOf())
    }
}

fun Double.formatByNumber2Decimal(): String =
    String.format(Locale.ENGLISH, "", this)

fun Double.formatByNumber1Decimal(): String =
    String.format(Locale.ENGLISH, "", this)

fun Float.formatByNumberDecimal(): String =
    String.format(Locale.ENGLISH, "", this)

/**
 * The whole-value check works as in formatNumberWith1Decimal: 4.0f prints as "4".
 */
fun Float.formatNumberWithNoDecimal(): String {
    return if (this % 1 == 0f) {
        this.toInt().toString()
    } else {
        String.format("", this)
    }
}

fun Float.formatByNumber1Decimal(): String =
    String.format(Locale.ENGLISH, "", this)

fun Float.formatByNumber2Decimal(): String =
    String.format(Locale.ENGLISH, "", this)

fun Long.convertToTimestamp(): String {
    // Days and then hours are subtracted before minutes are taken, so minutes stay below 60:
    // 3,725,000 ms (1 h 2 min 5 s) gives "2:05".
    val days = TimeUnit.MILLISECONDS.toDays(this)
    val durationTime1 = this - TimeUnit.DAYS.toMillis(days)
    val hours = TimeUnit.MILLISECONDS.toHours(durationTime1)
    val durationTime2 = durationTime1 - TimeUnit.HOURS.toMillis(hours)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationTime2)
    val durationTime3 = durationTime2 - TimeUnit.MINUTES.toMillis(minutes)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationTime3)
    val secondStr = seconds.toString()
    // Seconds stay below 60, so this pads one digit with a zero, as in "05", and leaves two digits
    // unchanged.
    val secondStrAfterConvert = if (secondStr.length >= 2) secondStr.substring(0, 2) else "0$secondStr"
    return minutes.toString() + ":" + secondStrAfterConvert
}

fun Long.convertToTimeDuration(context: Context): String {
    // The receiver is split by 60 into a quotient and remainder: 125 gives 2 and 5, and the
    // quotient is labelled with R.string.abv_hrs.
    val minutes = this / 60
    val remainingSeconds = this % 60
    val timeDuration: String
    if (minutes == 0L) {
        timeDuration = remainingSeconds.toString() + " " + context.resources.getString(R.string.abv_min)
    } else if (minutes == 1L) {
        timeDuration = minutes.toString() + " " + context.resources.getString(R.string.abv_hr) + " " + remainingSeconds + " " + context.resources.getString(R.string.abv_min)
    } else {
        timeDuration = minutes.toString() + " " + context.resources.getString(R.string.abv_hrs) + " " + remainingSeconds + " " + context.resources.getString(R.string.abv_min)
    }
    return timeDuration
}

fun Int.convertToTimeDuration(context: Context): String {
    val minutes = this / 60
    val remainingSeconds = this % 60
    val timeDuration: String
    // Unlike the Long version, a quotient of 1 still uses R.string.abv_hrs.
    if (minutes == 0) {
        timeDuration =
            remainingSeconds.toString() + " " + context.resources.getString(R.string.abv_min)
    } else {
        timeDuration =
            minutes.toString() + " " + context.resources.getString(R.string.abv_hrs) + " " + remainingSeconds + " " + context.resources.getString(
                R.string.abv_min
            )
    }
    return timeDuration
}

fun Int.convertToTimeDurationInSeconds(context: Context): String {
    val minutes = this / 60
    val remainingSeconds = this % 60
    val timeDuration: String
    // 59 gives "59" plus abv_sec, 120 gives "2" plus abv_min, and 125 gives "2" plus abv_min plus
    // "5" plus abv_sec.
    if (this < 60) {
        timeDuration =
            this.toString() + " " + context.resources.getString(R.string.abv_sec)
    } else if (remainingSeconds == 0) {
        timeDuration =
            minutes.toString() + " " + context.resources.getString(R.string.abv_min)
    } else {
        timeDuration =
            minutes.toString() + " " + context.resources.getString(R.string.abv_min) + " " + remainingSeconds + " " + context.resources.getString(
                R.string.abv_sec
            )
    }
    return timeDuration
}

fun Int.convertToTimeDuration(): String {
    val minutes = this / 60
    val remainingSeconds = this % 60
    val timeDuration: String
    if (minutes == 0) {
        // Seconds are always padded to two digits, but only a zero quotient gets a padded "00"
        // prefix: 5 gives "00:05", while 65 gives "1:05".
        timeDuration = "00:${remainingSeconds.toString().padStart(2, '0')}"
    } else {
        timeDuration = "$minutes:${remainingSeconds.toString().padStart(2, '0')}"
    }
    return timeDuration
}


fun Long.isTimeDifferenceGreaterThan(hours: Int): Boolean {
    val latestDate = Date(this)
    val currentDate = Date()

    // abs makes past and future timestamps count alike, and the integer division in the next line
    // truncates, so 2 h 59 min is 2 hours and is not greater than 2.
    val diff = abs(latestDate.time - currentDate.time)
    val hoursDiff = diff / (60 * 60 * 1000)

    return hoursDiff > hours
}

fun Long.isTimeDifferenceGreaterThanMinutes(minutes: Int): Boolean {
    val latestDate = Date(this)
    val currentDate = Date()

    val diff = abs(latestDate.time - currentDate.time)
    // The same truncating rule applies per minute: 90 s is 1 minute.
    val minutesDiff = diff / (60 * 1000)

    return minutesDiff > minutes
}

fun Int.formatNumberToDigit(): String {
    val num = this.toDouble()
    // Each tier divides by its threshold and formats with getDouble: 1,234,567 is at least
    // 100,000, so 12.34567 becomes "12.34". Values under 1,000, including negatives, are formatted
    // unscaled.
    return if (num >= 10000000) {
        getDouble(num / 10000000) + "" // convert to cr
    } else if (num >= 100000) {
        getDouble(num / 100000) + "" // convert to lacs
    } else if (num >= 1000) {
        getDouble(num / 1000) + "" // convert to k
    } else {
        getDouble(num)
    }
}

private fun getDouble(number: Double): String {
    // "0.##" keeps at most two fraction digits and drops trailing zeros, and DOWN truncates toward
    // zero, so 2.999 becomes "2.99" and 3.10 becomes "3.1". The separator follows the default
    // locale.
    val decimalFormat = DecimalFormat("0.##")
    decimalFormat.roundingMode = RoundingMode.DOWN
    return decimalFormat.format(number)
}

/**
 * Formats in the device's default time zone, so the same epoch value prints different wall-clock
 * times on differently configured devices.
 */
fun Long.toFormattedDateString(
    format: String = "yyyy-MM-dd HH:mm:ss",
    locale: Locale = Locale.getDefault()
): String {
    val date = Date(this)
    val simpleDateFormat = SimpleDateFormat(format, locale)
    return simpleDateFormat.format(date)
}

/** The time of day of [timeInMillis] as "HH:mm:ss.SSS". */
fun formatTimeInMillisToHMSMillis(timeInMillis: Long): String =
    SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(timeInMillis))
