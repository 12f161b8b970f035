/*
 * Supplies ViewModel creation extras. It uses the given producer's result when there is one, and
 * the activity's default extras when the producer is absent or returns null.
 */
package app.taltavan.ui.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NonLiveOnboardExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        return activity.defaultViewModelCreationExtras
    }

}
