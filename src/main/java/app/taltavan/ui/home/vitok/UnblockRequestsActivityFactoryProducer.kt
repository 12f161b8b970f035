/*
 * Returns the activity's default view-model factory each time it is invoked, for use where a
 * factory producer function is expected.
 */
package app.taltavan.ui.home.vitok

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UnblockRequestsActivityFactoryProducer constructor(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory;
    }
}
