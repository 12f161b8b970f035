/*
 * Returns the activity's own ViewModelStore, looked up again on every invocation instead of being
 * stored.
 */
package app.taltavan.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EarningDetailActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
