/*
 * Produces CreationExtras on demand. The caller-given producer wins whenever it is non-null, and
 * otherwise the activity's default ViewModel creation extras are used.
 */
package app.taltavan.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
