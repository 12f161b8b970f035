package app.taltavan.ui.user

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.data.model.User
import com.google.gson.Gson

/** The non-live app's own profile (shortest form: the name of the user in extra "user", as JSON, if given). */
class NonLiveMyProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        val user = intent.getStringExtra("user")?.let { Gson().fromJson(it, User::class.java) }
        findViewById<TextView>(R.id.shell_title).text = getString(R.string.my_profile_title, user?.name.orEmpty())
    }
}
