/*
 * Function object that yields the activity's ViewModelStore when invoked, so the store is looked
 * up only at call time.
 */
package app.taltavan.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class MyEarningActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
