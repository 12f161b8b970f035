/*
 * Moves receiver work onto an IO coroutine while the broadcast is held open; finish runs in
 * finally, even when the block throws.
 */
package app.taltavan.common.utils.extensions

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs [block] off the main thread and keeps the broadcast alive until it returns. */
fun BroadcastReceiver.goAsync(block: suspend CoroutineScope.() -> Unit) {
    // The call has no arguments, so it resolves to the framework's goAsync, not to this extension.
    val pendingResult = goAsync()
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        try {
            block()
        } finally {
            pendingResult?.finish()
        }
    }
}
