/*
 * error has a default body that does nothing, so a lambda can implement initialised alone.
 */
package app.module.common.interfaces

/**
 * Told when an RTC SDK has finished initialising, or why it could not.
 */
fun interface SDKInitialise {
    fun initialised()

    fun error(errorMessage: String) {
    }
}
