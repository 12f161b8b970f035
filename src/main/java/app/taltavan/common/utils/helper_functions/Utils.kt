/*
 * Checks the app's own services by scanning ActivityManager's running-service list for an entry
 * whose class name matches; one check accepts any match, the other only a foreground one.
 */
package app.taltavan.common.utils.helper_functions

import android.app.ActivityManager
import android.content.Context

/** Whether the app's own services are running. */
object Utils {
    @Suppress("DEPRECATION") // getRunningServices still reports the caller's own services
    private fun running(service: Class<*>, context: Context) =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Int.MAX_VALUE).filter { it.service.className == service.name }

    /** False without a context (a receiver may be handed none). */
    @JvmStatic
    fun isMyServiceRunning(service: Class<*>, context: Context?): Boolean =
        context != null && running(service, context).isNotEmpty()

    /** True when [service] runs as a foreground service (its notification is up). */
    @JvmStatic
    fun isServiceRunningInForeground(service: Class<*>, context: Context): Boolean =
        running(service, context).any { it.foreground }
}
