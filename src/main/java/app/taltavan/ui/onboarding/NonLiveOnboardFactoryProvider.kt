/*
 * Supplies the activity's default ViewModel factory each time it is invoked, as a function value.
 */
package app.taltavan.ui.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NonLiveOnboardFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory

}
