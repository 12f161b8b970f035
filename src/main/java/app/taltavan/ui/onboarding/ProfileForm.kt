/*
 * Replaces the calling activity's layout with the form and fills it from the given user, if there
 * is one. Save checks the fields in order, disables the button and sends one update. The user
 * events, collected in the activity's scope, then either run onSaved and close the screen, or
 * re-enable the button and show the error.
 */
package app.taltavan.ui.onboarding

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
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
 * A short profile form under [title]: the name, date of birth and gender (of [user], when
 * editing), saved with UserViewModel.updateProfile; a missing one is refused, as a login counts a
 * profile without all three as empty (LoginResponse.isEmpty). Once saved, [onSaved] runs and the form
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
    val dob = findViewById<EditText>(R.id.profile_form_dob)
    dob.setText(user?.dob)
    val gender = findViewById<RadioGroup>(R.id.profile_form_gender)
    val genderIds = listOf(R.id.profile_form_male, R.id.profile_form_female)
    // The radio ids follow genderList's order, so a gender at index 0 checks the first radio; a
    // value not in the list, or no user, gives -1 and checks none.
    viewModel.genderList.indexOf(user?.gender).takeIf { it >= 0 }?.let { gender.check(genderIds[it]) }
    val save = findViewById<Button>(R.id.profile_form_save)
    save.setOnClickListener {
        // The name is checked first, so a form missing everything shows only the name message.
        if (name.text.isBlank()) {
            toast(getString(R.string.onboard_name_required))
        } else if (dob.text.isBlank() || gender.checkedRadioButtonId !in genderIds) {
            toast(getString(R.string.onboard_dob_gender_required))
        } else {
            // Stays disabled until an answer arrives, so repeated taps send one request; only a
            // failure enables it again, since success closes the screen.
            save.isEnabled = false
            // The checked radio maps back through the same index, so the second radio sends
            // genderList[1]. The avatar is kept from user, or sent empty for a new profile.
            viewModel.updateProfile(UserDetailBody(0, user?.avatar.orEmpty(), name = name.text.toString().trim(),
                dob = dob.text.toString().trim(), gender = viewModel.genderList[genderIds.indexOf(gender.checkedRadioButtonId)]))
        }
    }
    // Collected in the activity's lifecycleScope, so it runs until the activity is destroyed.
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
