/*
 * Supplies view-model creation extras for an activity, using the given producer's result when it
 * is non-null and otherwise the activity's defaults.
 */
package app.taltavan.ui.home.vitok

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UnblockRequestsActivityExtrasProducer constructor(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras;
    }
}
