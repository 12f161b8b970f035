/*
 * Shows the shared shell layout with the streamer guide title; the origin extra is not read here,
 * and nothing loads.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** The streamer guide, opened with "origin" (shortest form: its title). */
class StreamerGuideWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        findViewById<TextView>(R.id.shell_title).setText(R.string.title_streamer_guide)
    }
}
