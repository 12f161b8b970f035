/*
 * Callback that receives a dialog's typed outcome, which may be null.
 */
package app.taltavan.common.utils.dialog

/** Gets the outcome of a dialog; null when it closed without one. */
interface ResultListener<T> {
    fun onResult(t: T?)
}
