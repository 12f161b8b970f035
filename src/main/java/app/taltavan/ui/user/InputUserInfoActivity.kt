/*
 * Builds the whole edit-profile screen through showProfileForm, passing this activity's
 * UserViewModel, a title with the user's name and the decoded user. The activity keeps no state of
 * its own.
 */
package app.taltavan.ui.user

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.data.model.User
import app.taltavan.ui.onboarding.showProfileForm
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * Editing the user's details: the form (see showProfileForm) filled from the user in extra "user"
 * (JSON), saved with UserViewModel.updateProfile; the screen closes once saved.
 */
@AndroidEntryPoint
class InputUserInfoActivity : AppCompatActivity() {
    private val viewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent Gson gives null, so the title falls back to an empty name and
        // the form gets a null user.
        val user = Gson().fromJson(intent.getStringExtra("user"), User::class.java)
        showProfileForm(getString(R.string.edit_profile_title, user?.name.orEmpty()), viewModel, user) {}
    }
}
