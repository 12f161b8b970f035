package app.taltavan.ui.misc

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** The streamer's call rate (shortest form: its title). */
class MyCallRateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        findViewById<TextView>(R.id.shell_title).setText(R.string.title_my_call_rate)
    }
}
