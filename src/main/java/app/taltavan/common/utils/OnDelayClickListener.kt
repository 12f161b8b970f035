/*
 * Drops clicks that come less than a second after the last click that passed.
 */
package app.taltavan.common.utils

import android.os.SystemClock
import android.view.View

/** A click listener that passes on one tap per second: quick repeat taps are dropped. */
abstract class OnDelayClickListener : View.OnClickListener {
    /**
     * Null until the first click, so the first tap always passes. Each view needs its own
     * instance.
     */
    private var lastClick: Long? = null

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Only clicks that pass reset the window. With taps at 0, 400 and 1100 ms, the first and
        // third pass; elapsedRealtime ignores wall-clock changes.
        lastClick?.let { if (now - it < DELAY_MS) return }
        lastClick = now
        onSingleClick(v)
    }

    private companion object {
        const val DELAY_MS = 1000L
    }
}
