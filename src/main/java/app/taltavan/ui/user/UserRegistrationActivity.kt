/*
 * Shows the shared profile form under the registration title, backed by this activity's own
 * UserViewModel; all input handling happens inside showProfileForm.
 */
package app.taltavan.ui.user

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.ui.onboarding.showProfileForm
import dagger.hilt.android.AndroidEntryPoint

/** A new user's registration: the user's name (see showProfileForm). */
@AndroidEntryPoint
class UserRegistrationActivity : AppCompatActivity() {
    private val viewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProfileForm(getString(R.string.registration_title), viewModel)
    }
}
