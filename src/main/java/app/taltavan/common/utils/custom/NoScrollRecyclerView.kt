/*
 * Turns touch scrolling off after setScrollEnabled(false). Both touch hooks then return false
 * without reaching RecyclerView, so the list neither intercepts nor consumes the gesture, while
 * its children can still receive touches.
 */
package app.taltavan.common.utils.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A list whose scrolling by touch can be turned off. */
class NoScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun onInterceptTouchEvent(e: MotionEvent?) = scrollEnabled && super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?) = scrollEnabled && super.onTouchEvent(e)
}
