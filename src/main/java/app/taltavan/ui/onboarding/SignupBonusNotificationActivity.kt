/*
 * Reuses the shell layout and puts the amount into the title's format string; without the extra,
 * the amount shown is 0.
 */
package app.taltavan.ui.onboarding

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** Tells a new user the sign-up bonus they got (extra "bonusAmt"). */
class SignupBonusNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        findViewById<TextView>(R.id.shell_title).text = getString(R.string.signup_bonus_title, intent.getIntExtra("bonusAmt", 0))
    }
}
