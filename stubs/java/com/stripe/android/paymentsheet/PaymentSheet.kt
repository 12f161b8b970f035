// Stand-in for the Stripe payment sheet. There is no card form and no gateway here: presenting the
// sheet takes no payment and answers, on the main thread, that it was closed unpaid (Canceled).
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.stripe.android.paymentsheet.addresselement.AddressDetails

class PaymentSheet(activity: ComponentActivity, private val callback: (PaymentSheetResult) -> Unit) {

    /**
     * The client secret and configuration are ignored, where Stripe's sheet uses them to load the
     * intent and fill its form.
     */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration) {
        Handler(Looper.getMainLooper()).post { callback(PaymentSheetResult.Canceled) }
    }

    class Configuration(
        val merchantDisplayName: String,
        val shippingDetails: AddressDetails?,
        val billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration,
        val defaultBillingDetails: BillingDetails?,
    )

    data class Address(val city: String?, val country: String?, val postalCode: String?, val state: String?) {
        class Builder {
            private var city: String? = null
            private var country: String? = null
            private var postalCode: String? = null
            private var state: String? = null

            fun city(city: String?) = apply { this.city = city }
            fun country(country: String?) = apply { this.country = country }
            fun postalCode(postalCode: String?) = apply { this.postalCode = postalCode }
            fun state(state: String?) = apply { this.state = state }
            fun build() = Address(city, country, postalCode, state)
        }
    }

    data class BillingDetails(val address: Address?, val phone: String?, val name: String?, val email: String?)

    data class BillingDetailsCollectionConfiguration(val attachDefaultsToPaymentMethod: Boolean)
}

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
