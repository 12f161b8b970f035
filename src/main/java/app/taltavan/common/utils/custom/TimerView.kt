/*
 * Counts down once a second. Starting again cancels the previous countdown, so only one timer ever
 * writes the text.
 */
package app.taltavan.common.utils.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Counts whole seconds down to 0, showing "<n>s". */
class TimerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null

    /** Starts (or restarts) the count from [seconds]. */
    @SuppressLint("SetTextI18n")
    fun setStartTime(seconds: Long) {
        timer?.cancel()
        // A negative start shows 0s, and its zero-length timer goes straight to onFinish.
        text = "${seconds.coerceAtLeast(0)}s"
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The value rounds up, so 9,990ms left shows 10s and 4,001ms left shows 5s.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = "0s"
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
