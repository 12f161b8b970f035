/*
 * Holds install attribution fields under Gson names, and builds them in three ways: from an
 * AdjustAttribution, by copying another instance, or from JSON saved under "ADJUST_CONFIG" in
 * SharedPref. In the stored JSON path, the referrer saved separately under "REFERRER" always
 * replaces whatever referrer the JSON held. In the Adjust path, fbInstallReferrer is run through
 * JSONObject before it is stored. Any failure in these builders gives back a partly filled or
 * default instance instead of throwing.
 */
package app.taltavan.data.model

import android.content.Context
import app.taltavan.common.utils.sharedpref.SharedPref
import com.adjust.sdk.AdjustAttribution
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * referrer is the only var, so getAttributionModelFromJson can overwrite it after Gson has built
 * the object. Every other field is fixed once the object is built.
 */
data class RefererRequest(
        @SerializedName("referrer")
        var referrer: String?,

        @SerializedName("trackerToken")
        val trackerToken: String?,

        @SerializedName("trackerName")
        val trackerName: String?,

        @SerializedName("network")
        val network: String?,

        @SerializedName("campaign")
        val campaign: String?,

        @SerializedName("adgroup")
        val adgroup: String?,

        @SerializedName("creative")
        val creative: String?,

        @SerializedName("clickLabel")
        val clickLabel: String?,

        @SerializedName("adid")
        val adid: String?,

        @SerializedName("costType")
        val costType: String?,

        @SerializedName("costAmount")
        val costAmount: String?,

        @SerializedName("costCurrency")
        val costCurrency: String?,

        @SerializedName("fbInstallReferrer")
        val fbInstallReferrer: String?
) {

        /**
         * Default instance with referrer set to "" and every other field null. It is the fallback
         * both when no JSON is stored and when loading throws.
         */
        constructor() : this(
                referrer = "",
                trackerToken = null,
                trackerName = null,
                network = null,
                campaign = null,
                adgroup = null,
                creative = null,
                clickLabel = null,
                adid = null,
                costType = null,
                costAmount = null,
                costCurrency = null,
                fbInstallReferrer = null
        )


        companion object {
                // JvmStatic lets Java callers call this as a static method on RefererRequest. It
                // reads two SharedPref keys and merges them into one instance.
                @JvmStatic
                fun getAttributionModelFromJson(context: Context): RefererRequest {
                        try {
                                val json: String? = SharedPref.getString(context, "ADJUST_CONFIG")
                                val refererHiddenFromUser: String =
                                        SharedPref.getString(context, "REFERRER") ?: ""
                                // Examples: a stored referrer "abc" stays "abc", while a missing
                                // or empty one becomes "not-set".
                                val refererSavedWithNotSet =
                                        refererHiddenFromUser.ifEmpty { "not-set" }
                                // Gson is only called when a stored string exists. Malformed JSON
                                // throws and goes to the catch block below.
                                val instanceFromJson: RefererRequest? = if (json != null) {
                                        Gson().fromJson(
                                                json,
                                                RefererRequest::class.java
                                        )
                                } else {
                                        null
                                }
                                // Whatever referrer the stored JSON held is dropped here, so the
                                // separately saved value wins.
                                instanceFromJson?.referrer = refererSavedWithNotSet
                                // When no JSON is stored, all tracker fields stay null, but the
                                // referrer still gets the "not-set" rule.
                                return instanceFromJson ?: RefererRequest().apply {
                                        referrer = refererSavedWithNotSet
                                }
                        } catch (e: Exception) {
                                // Catches any exception from reading SharedPref or from Gson, then
                                // falls through to the default instance.
                                Timber.e(e)
                        }
                        // Reached only after an exception, so here the referrer is "" rather than
                        // "not-set", unlike the normal no-JSON path.
                        return RefererRequest()
                }

                // Maps Adjust fields one to one. costAmount is turned into text with toString, and
                // a null stays null.
                fun fromAdjustAttribution(
                        referrer: String?,
                        attribution: AdjustAttribution
                ): RefererRequest {
                        return RefererRequest(
                                referrer = referrer,
                                trackerToken = attribution.trackerToken,
                                trackerName = attribution.trackerName,
                                network = attribution.network,
                                campaign = attribution.campaign,
                                adgroup = attribution.adgroup,
                                creative = attribution.creative,
                                clickLabel = attribution.clickLabel,
                                adid = null, // Adjust 5 has no adid on the attribution
                                costType = attribution.costType,
                                costAmount = attribution.costAmount?.toString(),
                                costCurrency = attribution.costCurrency,
                                fbInstallReferrer = extractFBInstallReferrerJSON(attribution)
                        )
                }

                // Creates a new RefererRequest with the data of the given one
                fun setUpAdjustAttributionInstance(attribution: RefererRequest): RefererRequest {
                        // Field-by-field copy into a new instance. costAmount is already a String
                        // here, so its toString keeps the same text, and the result matches what
                        // the data class copy() would give.
                        return RefererRequest(
                                referrer = attribution.referrer,
                                trackerToken = attribution.trackerToken,
                                trackerName = attribution.trackerName,
                                network = attribution.network,
                                campaign = attribution.campaign,
                                adgroup = attribution.adgroup,
                                creative = attribution.creative,
                                clickLabel = attribution.clickLabel,
                                adid = attribution.adid,
                                costType = attribution.costType,
                                costAmount = attribution.costAmount?.toString(),
                                costCurrency = attribution.costCurrency,
                                fbInstallReferrer = attribution.fbInstallReferrer
                        )
                }

                /**
                 * Extracts the fbInstallReferrer value from an AdjustAttribution instance
                 * and returns it as a JSON string
                 *
                 * @param adjustAttribution The Adjust attribution instance
                 * @return JSON string containing the fbInstallReferrer data, or null if not available
                 */
                private fun extractFBInstallReferrerJSON(adjustAttribution: AdjustAttribution): String? {
                        // Get the fbInstallReferrer value
                        val fbInstallReferrerRawData: String? = adjustAttribution.fbInstallReferrer

                        // Null or "" skips parsing and gives null. Valid object JSON is parsed and
                        // written back out by JSONObject, which drops whitespace: {"a": 1} becomes
                        // {"a":1}.
                        return if (!fbInstallReferrerRawData.isNullOrEmpty()) {
                                try {
                                        // Parse the raw data into JSON object
                                        val jsonObject = JSONObject(fbInstallReferrerRawData)

                                        // Convert JSONObject to String
                                        jsonObject.toString()

                                } catch (e: JSONException) {
                                        // Text that is not a JSON object, such as an array or
                                        // plain text, ends up here. Returning null lets
                                        // fromAdjustAttribution still build the rest of the
                                        // request.
                                        Timber.e(e, "Failed to parse fbInstallReferrer JSON: $fbInstallReferrerRawData")

                                        null
                                }
                        } else {
                                // Logged at debug level only, since a missing value is an expected
                                // case.
                                Timber.d("fbInstallReferrer is null or empty")

                                null
                        }
                }
        }
}
