/*
 * Size, margin and RelativeLayout-rule helpers that change a view's current layout params in
 * place. Each then assigns the params back, so the view lays itself out again.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DimenRes

/** Layout changes the in-call screen makes when its two previews swap places. */

fun Context.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Sets the view's size; -1 is MATCH_PARENT. */
fun View.changeSize(width: Int, height: Int) {
    // Needs the view to already have layout params; width and height are pixels or the
    // LayoutParams constants.
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun View.addBottomMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.bottomMargin = margin; layoutParams = it }
}

/**
 * marginEnd is kept apart from the four values setMargins sets, so it is zeroed on its own.
 */
fun View.removeAllMargins() {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.setMargins(0, 0, 0, 0); it.marginEnd = 0; layoutParams = it }
}

/**
 * Keeps the current width.
 */
fun View.setHeightMatchParent() = changeSize(layoutParams.width, ViewGroup.LayoutParams.MATCH_PARENT)

fun View.setHeightToZero() = changeSize(layoutParams.width, 0)

/** In a RelativeLayout, lays the view out to the start of [other]. */
fun View.setLayoutToStartOf(other: View) {
    (layoutParams as? RelativeLayout.LayoutParams)?.let { it.addRule(RelativeLayout.START_OF, other.id); layoutParams = it }
}
