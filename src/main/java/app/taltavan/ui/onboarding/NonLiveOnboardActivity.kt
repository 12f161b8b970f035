/*
 * Shows the shared profile form with its default ending, so a save marks the details as available
 * and restarts the app from the splash screen.
 */
package app.taltavan.ui.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import app.taltavan.R
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Profile set-up in the non-live app: the user's name (see [showProfileForm]). */
@AndroidEntryPoint
class NonLiveOnboardActivity : AppCompatActivity() {
    /**
     * ViewModelLazy is fed with this screen's store, factory and extras providers; the view model
     * is created on first use, here inside showProfileForm.
     */
    private val viewModel: UserViewModel by ViewModelLazy(
        UserViewModel::class,
        NonLiveOnboardStoreProvider(this),
        NonLiveOnboardFactoryProvider(this),
        NonLiveOnboardExtrasProvider(null, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProfileForm(getString(R.string.onboard_title), viewModel)
    }
}
