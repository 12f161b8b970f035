package app.taltavan.ui.onboarding

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.user.UserViewModel
import app.taltavan.ui.user.UserViewModel.UserEvent
import kotlinx.coroutines.launch

/**
 * A short profile form under [title]: the name (of [user], when editing), saved with
 * UserViewModel.updateProfile; an empty name is refused. Once saved, [onSaved] runs and the form
 * closes. A new user's form ends by default with the details available and the app starting again
 * from the splash screen, which opens the user's home.
 */
internal fun AppCompatActivity.showProfileForm(
    title: CharSequence,
    viewModel: UserViewModel,
    user: User? = null,
    onSaved: () -> Unit = {
        SharedPref.setBoolean(this, "USER_DETAILS_AVAILABLE", true)
        startActivity(Intent(this, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    },
) {
    setContentView(R.layout.activity_profile_form)
    findViewById<TextView>(R.id.profile_form_title).text = title
    val name = findViewById<EditText>(R.id.profile_form_name)
    name.setText(user?.name)
    val save = findViewById<Button>(R.id.profile_form_save)
    save.setOnClickListener {
        if (name.text.isBlank()) {
            toast(getString(R.string.onboard_name_required))
        } else {
            save.isEnabled = false
            viewModel.updateProfile(UserDetailBody(0, user?.avatar.orEmpty(), name = name.text.toString().trim()))
        }
    }
    lifecycleScope.launch {
        viewModel.userEvent.collect { event ->
            when (event) {
                is UserEvent.Success -> {
                    onSaved()
                    finish()
                }
                is UserEvent.Failure -> {
                    save.isEnabled = true
                    toast(event.error)
                }
                else -> {}
            }
        }
    }
}
