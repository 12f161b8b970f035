package app.taltavan.ui.user

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.data.model.User
import com.google.gson.Gson

/** Editing the user's details (shortest form: the name of the user in extra "user", as JSON). */
class InputUserInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        val user = Gson().fromJson(intent.getStringExtra("user"), User::class.java)
        findViewById<TextView>(R.id.shell_title).text = getString(R.string.edit_profile_title, user?.name.orEmpty())
    }
}
