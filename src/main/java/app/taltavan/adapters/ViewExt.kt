/*
 * Visibility shorthands; hiding always uses GONE, so a hidden view takes no layout space.
 */
package app.taltavan.adapters

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

/** Shows the view when [show] is true, else hides it as [gone] does. */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}
