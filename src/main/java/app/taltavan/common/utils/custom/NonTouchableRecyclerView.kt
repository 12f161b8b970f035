/*
 * Both touch hooks return false, so the list never intercepts or consumes a gesture. Its item
 * views can still receive the touches dispatched to them.
 */
package app.taltavan.common.utils.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A list that ignores touches, so they reach the views beneath it. */
class NonTouchableRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun onInterceptTouchEvent(e: MotionEvent?) = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?) = false
}
