/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels kept there are scoped to
 * that activity.
 */
package app.taltavan.ui.misc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ReferralDetailViewModelStoreLambda(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
