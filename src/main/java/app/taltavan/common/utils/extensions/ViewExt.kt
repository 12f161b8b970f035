/*
 * Visibility and margin shortcuts. Every margin change goes through updateMargins, which edits the
 * view's own MarginLayoutParams and assigns them back. Margins that are set pass through dpToPx;
 * removals write 0.
 */
package app.taltavan.common.utils.extensions

import android.view.View
import android.view.ViewGroup

/** Shows the view when [show] holds, else removes it from the layout. */
fun View.showOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Shows the view when [show] holds, else hides it but keeps its space. */
fun View.showOrInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

/** Sets the view's left margin to [dp] dp. */
fun View.addLeftMargin(dp: Int) = updateMargins { it.leftMargin = dp.dpToPx() }

fun View.addRightMargin(dp: Int) = updateMargins { it.rightMargin = dp.dpToPx() }

fun View.removeLeftMargin() = updateMargins { it.leftMargin = 0 }

fun View.removeRightMargin() = updateMargins { it.rightMargin = 0 }

fun View.removeTopMargin() = updateMargins { it.topMargin = 0 }

/**
 * Views whose params are not MarginLayoutParams are left untouched.
 */
private fun View.updateMargins(change: (ViewGroup.MarginLayoutParams) -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        change(it)
        // Assigning the params back is what requests a new layout.
        layoutParams = it
    }
}
