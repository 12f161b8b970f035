/*
 * Supplies the activity's ViewModelStore each time it is invoked, as a function value.
 */
package app.taltavan.ui.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NonLiveOnboardStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = activity.viewModelStore

}
