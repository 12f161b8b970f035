/*
 * Returns the activity's view-model store when invoked, so view models built with it are scoped to
 * that activity.
 */
package app.taltavan.ui.home.vitok

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UnblockRequestsActivityStoreProducer constructor(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore;
    }
}
