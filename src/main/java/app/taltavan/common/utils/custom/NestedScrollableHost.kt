/*
 * At the start of each touch, checks whether the first child can scroll in any direction. If it
 * can, the host asks its parent to leave the gesture to the child.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Holds a scrolling child inside a swiping parent (a pager): while the child can still scroll,
 * the parent is asked not to take the gesture.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val child = getChildAt(0)
            // With no child, or a child that has no room to scroll either way, the parent may take
            // the swipe.
            val canScroll = child != null && (child.canScrollHorizontally(1) || child.canScrollHorizontally(-1) ||
                child.canScrollVertically(1) || child.canScrollVertically(-1))
            parent?.requestDisallowInterceptTouchEvent(canScroll)
        }
        return super.onInterceptTouchEvent(e)
    }
}
