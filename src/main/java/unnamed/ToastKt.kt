/*
 * Adds a Toast extension that inflates a custom layout, puts the message in its text view, and
 * shows it for a long duration near the screen bottom.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import app.k4m3t.R

fun Toast.showCustomToast(message: String, activity: Activity) {
    val layout: View = activity.layoutInflater.inflate(
            R.layout.custom_toast_layout,
            activity.findViewById<ViewGroup>(R.id.toast_container)
    )

    layout.findViewById<TextView>(R.id.toast_text).text = message

    // The y offset is in pixels, so the toast sits 100 px above the bottom edge.
    setGravity(Gravity.BOTTOM, 0, 100)
    duration = Toast.LENGTH_LONG
    view = layout
    show()
}
