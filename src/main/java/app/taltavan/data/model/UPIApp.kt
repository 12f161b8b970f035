package app.taltavan.data.model

import android.graphics.drawable.Drawable

/** A UPI app installed on the device, or the "Others" entry standing for the rest. */
data class UPIApp(
    val iconDrawable: Drawable?,
    val name: String,
    val packageName: String?,
    val type: UpiType,
)
