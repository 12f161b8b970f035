/*
 * Pairs label, icon and value strings read by Gson with an optional drawable; the three strings
 * are mutable.
 */
package app.taltavan.data.model

import android.graphics.drawable.Drawable

import com.google.gson.annotations.SerializedName

data class PaymentMethodChildV3(
    @SerializedName("label")
    var label: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("value")
    var value: String,
    val iconDrawable: Drawable?
)
