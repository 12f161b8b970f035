/*
 * Function object that returns the activity's default ViewModel factory, read at each call rather
 * than captured at construction.
 */
package app.taltavan.ui.home

import androidx.activity.ComponentActivity

public class MyEarningActivityDefaultViewModelFactory(
    private val activity: ComponentActivity
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
