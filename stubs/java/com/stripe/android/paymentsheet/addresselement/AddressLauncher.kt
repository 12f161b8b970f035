// Stand-in for the Stripe address form. There is no form here: presenting it hands back, on the
// main thread, the address the app prefilled as if the user confirmed it (Succeeded), or Canceled
// when there is none.
package com.stripe.android.paymentsheet.addresselement

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.stripe.android.paymentsheet.PaymentSheet

class AddressLauncher(activity: ComponentActivity, private val callback: (AddressLauncherResult) -> Unit) {

    /**
     * The key, buttonTitle and title go unused here, where Stripe's form uses them.
     */
    fun present(publishableKey: String, configuration: Configuration) {
        val result = configuration.address?.let { AddressLauncherResult.Succeeded(it) } ?: AddressLauncherResult.Canceled
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    class Configuration(val address: AddressDetails?, val buttonTitle: String?, val title: String?)
}

sealed class AddressLauncherResult {
    class Succeeded(val address: AddressDetails) : AddressLauncherResult()
    object Canceled : AddressLauncherResult()
}

data class AddressDetails(
    val name: String?,
    val address: PaymentSheet.Address?,
    val phoneNumber: String?,
    val isCheckboxSelected: Boolean?,
)
