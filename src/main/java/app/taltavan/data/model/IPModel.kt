package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** Location of the device's IP address, from an IP-geolocation service. */
data class IPModel(
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("regionName") val regionName: String?,
    @SerializedName("zip") val zip: String?,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double,
)
