/*
 * Keeps the gift-request cooldown state in a process-wide object, so every gift sheet reads the
 * same remaining time. startTimer sets the seconds and starts the countdown. resumeTimer restarts
 * it in a new scope from what is left.
 */
package app.taltavan.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The streamer's gift-request cooldown, shared by every gift sheet: once started it tells its
 * listeners the seconds left, once a second, down to 0.
 */
object GiftTimerManager {
    private val listeners = mutableSetOf<(Int) -> Unit>()
    private var remaining = 0
    private var job: Job? = null

    fun addTimerUpdateListener(listener: (Int) -> Unit) {
        listeners += listener
    }

    fun removeTimerUpdateListener(listener: (Int) -> Unit) {
        listeners -= listener
    }

    /**
     * The count only drops while a countdown coroutine runs. If that scope is cancelled mid-way,
     * remaining keeps its value and this stays true until resumeTimer runs again.
     */
    fun isTimerRunning() = remaining > 0

    fun startTimer(durationSeconds: Int, coroutineScope: CoroutineScope) {
        remaining = durationSeconds
        resumeTimer(coroutineScope)
    }

    /** Goes on counting down in [coroutineScope] (a sheet's, which may close before the end). */
    fun resumeTimer(coroutineScope: CoroutineScope) {
        // Cancels any earlier countdown, so only one coroutine decrements remaining.
        job?.cancel()
        job = coroutineScope.launch {
            while (remaining > 0) {
                // The copy lets a listener remove itself during the call. With startTimer(3),
                // listeners get 3, 2 and 1 a second apart, then 0. A start of 0 sends 0 at once.
                listeners.toList().forEach { it(remaining) }
                delay(1000)
                remaining--
            }
            listeners.toList().forEach { it(0) }
        }
    }
}
