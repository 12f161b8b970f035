/*
 * One package id from the payment methods' list of apps to hide.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class ExcludedApp(
    @SerializedName("packageId") val packageId: String,
)
