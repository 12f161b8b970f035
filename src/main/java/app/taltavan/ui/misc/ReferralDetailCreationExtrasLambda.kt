/*
 * Supplies CreationExtras for building a ViewModel. It returns the producer's result when a
 * producer is given and returns non-null; otherwise it returns the activity's default extras.
 */
package app.taltavan.ui.misc

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ReferralDetailCreationExtrasLambda(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        var invoke: CreationExtras?
        if (extrasProducer != null) {
            invoke = extrasProducer.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        invoke = activity.defaultViewModelCreationExtras
        return invoke
    }
}
