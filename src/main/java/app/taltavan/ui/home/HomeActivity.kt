package app.taltavan.ui.home

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** A user's home (shortest form: its title; later issues bring its tabs). */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        findViewById<TextView>(R.id.shell_title).setText(R.string.home_title)
    }

    /** Asks for the user's metadata again (the full home screen comes with its issue). */
    fun getMetaData() {}

    companion object {
        /** Whether the app was opened for the number's OTP step; a first recharge clears it. */
        private var appOpenForOTP = false

        @JvmStatic
        fun setAppOpenForOTP(open: Boolean) {
            appOpenForOTP = open
        }
    }
}
