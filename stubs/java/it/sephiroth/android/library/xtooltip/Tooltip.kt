/*
 * Stand-in for the xtooltip library (it.sephiroth.android.library.xtooltip), which no registry here
 * serves: only the members the app calls. A tooltip shows its text as a toast.
 */
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.view.View
import android.widget.Toast

class ClosePolicy private constructor() {
    companion object {
        @JvmField
        val TOUCH_ANYWHERE_CONSUME = ClosePolicy()
    }
}

class Tooltip private constructor(private val context: Context, private val text: CharSequence) {
    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    /**
     * These arguments and the builder's anchor, policy and duration go unused here, where the
     * library places and times its popup by them.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    class Builder(private val context: Context) {
        private var text: CharSequence = ""
        fun anchor(view: View, xoff: Int, yoff: Int, follow: Boolean) = this
        fun closePolicy(policy: ClosePolicy) = this
        fun showDuration(duration: Long) = this
        fun text(text: CharSequence) = apply { this.text = text }
        fun create() = Tooltip(context, text)
    }
}
