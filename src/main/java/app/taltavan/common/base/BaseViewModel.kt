/*
 * Gives each view model one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package app.taltavan.common.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/** Base of the app's view models: Rx subscriptions added to [compositeDisposable] end with the model. */
open class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes every subscription but leaves the container usable for later adds.
        compositeDisposable.clear()
        super.onCleared()
    }
}
