package app.taltavan.ui.home

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** An agent's home (shortest form: its title; later issues bring its tabs). */
class AgentHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        findViewById<TextView>(R.id.shell_title).setText(R.string.agent_home_title)
    }
}
