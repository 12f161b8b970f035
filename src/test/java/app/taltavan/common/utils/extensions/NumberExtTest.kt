/*
 * Checks the number and time formatting extensions, whose currency prefix depends on the global
 * flags useRupeeSign and talktimeCurrencySign on App. Those flags are reset after every test so
 * that a sign set in one test cannot leak into the next. The time-difference checks use the real
 * clock with a one-second margin.
 */
package app.taltavan.common.utils.extensions

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.taltavan.App
import app.taltavan.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberExtTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @After
    fun resetSign() {
        App.useRupeeSign = false
        App.talktimeCurrencySign = ""
    }

    @Test
    fun amountsTakeTheTalktimeSignUnlessTheRupeeFormIsAskedFor() {
        App.talktimeCurrencySign = "€"
        // The talktime sign is put in front of both Double and Int values. With forceRupeeSign,
        // the expected text has no prefix.
        assertEquals("€12", 12.0.formatByNumberRupee())
        assertEquals("€7", 7.formatByNumberRupee())
        assertEquals("12", 12.0.formatByNumberRupee(forceRupeeSign = true))
        App.useRupeeSign = true
        assertEquals("12", 12.0.formatByNumberDecimalRupee())
        assertTrue(3.5.formatByNumberDollar().startsWith("$"))
        assertEquals("40", 40.0.formatByNumberDecimalAndRemoveTrailingZeros())
    }

    @Test
    fun bigCountsAreShortenedAndRoundedDown() {
        assertEquals("999", 999.formatNumberToDigit())
        // 1999 gives text starting with "1.99", not "2", so the shortened counts are rounded down.
        // Likewise, 12,345,678 gives "1.23".
        assertTrue(1999.formatNumberToDigit().startsWith("1.99"))
        assertTrue(250_000.formatNumberToDigit().startsWith("2.5"))
        assertTrue(12_345_678.formatNumberToDigit().startsWith("1.23"))
    }

    @Test
    fun durationsReadAsMinutesAndSeconds() {
        // 65,000 ms gives "1:05": the seconds are padded to two digits but the minutes are not.
        assertEquals("1:05", 65_000L.convertToTimestamp())
        assertEquals("0:09", 9_000L.convertToTimestamp())
        val min = context.getString(R.string.abv_min)
        val sec = context.getString(R.string.abv_sec)
        // The labels come from resources, and a zero part is left out, so 120 seconds reads "2
        // min" without "0 sec".
        assertEquals("45 $sec", 45.convertToTimeDurationInSeconds(context))
        assertEquals("2 $min", 120.convertToTimeDurationInSeconds(context))
        assertEquals("2 $min 5 $sec", 125.convertToTimeDurationInSeconds(context))
    }

    @Test
    fun clockDurationsPadTheSeconds() {
        // As asserted, the minutes show as "00" at 5 seconds but as a single "1" at 65 seconds.
        assertEquals("00:05", 5.convertToTimeDuration())
        assertEquals("1:05", 65.convertToTimeDuration())
    }

    @Test
    fun timeDifferencesCountWholeHoursAndMinutes() {
        // Three hours and one second ago counts as more than 2 hours but not more than 3, and more
        // than 179 minutes but not more than 180, so only whole units count.
        val threeHoursAgo = System.currentTimeMillis() - 3 * 3_600_000L - 1_000
        assertTrue(threeHoursAgo.isTimeDifferenceGreaterThan(2))
        assertFalse(threeHoursAgo.isTimeDifferenceGreaterThan(3))
        assertTrue(threeHoursAgo.isTimeDifferenceGreaterThanMinutes(179))
        assertFalse(threeHoursAgo.isTimeDifferenceGreaterThanMinutes(180))
    }
}
