// Stand-in for the Stripe SDK's configuration: remembers the publishable key the app sets.
package com.stripe.android

import android.content.Context

object PaymentConfiguration {
    private var publishableKey: String? = null

    fun init(context: Context, publishableKey: String) {
        this.publishableKey = publishableKey
    }
}
