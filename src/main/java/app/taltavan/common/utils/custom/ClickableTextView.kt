/*
 * Makes links and clickable spans in the text respond to taps by giving the view Android's shared
 * LinkMovementMethod when it is constructed.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose links and clickable spans answer taps (the login screen's terms text). */
class ClickableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
