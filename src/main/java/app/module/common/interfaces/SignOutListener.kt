/*
 * A fun interface, so a lambda can stand for it; LivekitSdkManager calls it after disconnecting.
 */
package app.module.common.interfaces

/**
 * Told once the local user has left the RTC room.
 */
fun interface SignOutListener {
    fun onSignOut()
}
