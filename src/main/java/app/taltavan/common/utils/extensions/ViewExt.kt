package app.taltavan.common.utils.extensions

import android.view.View

/** Shows the view when [show] holds, else removes it from the layout. */
fun View.showOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Shows the view when [show] holds, else hides it but keeps its space. */
fun View.showOrInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}
