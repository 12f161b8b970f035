/*
 * Runs a countdown dialog in one of two ways: a suspending loop that rewrites the message each
 * second, or a CountDownTimer that also passes each second to a callback. show clears any earlier
 * dialog and timer before making a new one. dismiss ends a countdown, whether it runs out or is
 * stopped from outside: it cancels the timer and closes the dialog, and the loop stops at its next
 * check.
 */
package app.taltavan.common.utils.dialog

import android.content.Context
import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import kotlinx.coroutines.delay

/**
 * The wait while the backend's login code comes by push: a dialog counting the seconds down. It
 * closes when the time is up or when [dismiss] is called (the code came).
 */
class LoginProgressDialog(private val context: Context) {
    private var dialog: AlertDialog? = null
    private var timer: CountDownTimer? = null

    private fun show(seconds: Int) {
        dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.login_progress_title)
            .setMessage(context.getString(R.string.login_progress_wait, seconds))
            .setCancelable(false)
            .show()
    }

    private fun tick(secondsLeft: Int) =
        dialog?.setMessage(context.getString(R.string.login_progress_wait, secondsLeft))

    /** Shows the wait for the fast-login code; returns when it closes. */
    suspend fun showProgressFastLogin() {
        show(FAST_LOGIN_SECONDS)
        // With 30 the message reads 30, then 29 down to 0 one second apart, and the dialog closes
        // right after 0.
        for (left in FAST_LOGIN_SECONDS - 1 downTo 0) {
            delay(1000)
            // A null dialog counts as closed, so a dismiss from outside ends the loop.
            if (dialog?.isShowing != true) return
            tick(left)
        }
        dismiss()
    }

    /** Shows a [seconds] wait; [onTick] gets the seconds left each second, and 0 when time is up. */
    fun showProgressMobileLogin(seconds: Int, onTick: (Int) -> Unit) {
        show(seconds)
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up: the last tick says 1, and only onFinish reports 0.
                val left = ((millisUntilFinished + 999) / 1000).toInt()
                tick(left)
                onTick(left)
            }

            override fun onFinish() {
                dismiss()
                onTick(0)
            }
        }.start()
    }

    fun dismiss() {
        // Cancelled before the dialog closes, so an old timer sends no more ticks.
        timer?.cancel()
        timer = null
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    private companion object {
        const val FAST_LOGIN_SECONDS = 30
    }
}
