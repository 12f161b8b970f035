/*
 * Turns Stripe AddressDetails into saved billing details and compares two addresses by the saved
 * fields only.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName
import com.stripe.android.paymentsheet.addresselement.AddressDetails

/** The billing details a card payment was made with, saved on the server for the next time. */
data class PgDetailBody(
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("postalCode") val postalCode: String?,
)

/**
 * Copies name and phone plus country, state, city and postal code, and drops the street lines, so
 * hasAddressChanged ignores them. hasAddressChanged reports a change whenever other is null.
 */
fun AddressDetails.toPgDetailBody() =
    PgDetailBody(name, phoneNumber, address?.country, address?.state, address?.city, address?.postalCode)

/** Whether these details differ from [other] in anything that is saved on the server. */
fun AddressDetails.hasAddressChanged(other: AddressDetails?) = toPgDetailBody() != other?.toPgDetailBody()
