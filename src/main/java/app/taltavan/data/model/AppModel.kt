/*
 * Holds the app-wide settings record that Gson fills from JSON, binding each constructor property
 * to the key named in its SerializedName annotation. The properties are feature flags, counts,
 * texts and a country list. A group of computed properties at the end turns the nullable policy
 * and form texts into plain strings, so callers need no null checks.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * The keys in SerializedName must match the incoming JSON exactly, while the Kotlin property names
 * can change freely as long as each annotation stays. The nullable properties are appUrl, appMode,
 * the policy texts, hideInternationalStreamers, countries, usdInPaise and allowAgencyCreation;
 * these are the only ones whose Kotlin type admits null. As a data class, it derives equals,
 * hashCode, copy and toString from all of these constructor properties.
 */
data class AppModel(
    @SerializedName("appUrl") val appUrl: String?,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("forcedUpdate") val forcedUpdate: Boolean,
    @SerializedName("id") val id: Long,
    @SerializedName("live") val live: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("packageId") val packageId: String,
    @SerializedName("otpLogin") val otpLogin: Boolean,
    @SerializedName("googleLogin") val googleLogin: Boolean,
    @SerializedName("truecallerLogin") val truecallerLogin: Boolean,
    @SerializedName("deviceLogin") val deviceLogin: Boolean,
    @SerializedName("updateDate") val updateDate: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("appMode") val appMode: String?,
    @SerializedName("version") val version: Long,
    @SerializedName("otpWaitTime") val otpWaitTime: Int,
    @SerializedName("livestreaming") val livestreaming: Boolean,
    @SerializedName("gameWallet") val gameWallet: Boolean,
    @SerializedName("hideStreamerPics") val hideStreamerPics: Boolean,
    @SerializedName("hidePremiumStreamers") val hidePremiumStreamers: Boolean,
    @SerializedName("hideMyLanguageStreamers") val hideMyLanguageStreamers: Boolean,
    @SerializedName("hideCallRate30Streamers") val hideCallRate30Streamers: Boolean,
    @SerializedName("grievanceForm") val grievanceForm: String?,
    @SerializedName("privacyPolicy") val privacyPolicy: String?,
    @SerializedName("termsAndConditions") val termsAndConditions: String?,
    @SerializedName("pricingPolicy") val pricingPolicy: String?,
    @SerializedName("communityGuidelines") val communityGuidelines: String?,
    @SerializedName("complianceStatement") val complianceStatement: String?,
    @SerializedName("contentModerationPolicy") val contentModerationPolicy: String?,
    @SerializedName("enableScreenshots") val enableScreenshots: Boolean,
    @SerializedName("adjustTracking") val adjustTracking: Boolean,
    @SerializedName("supportChatOnlyVip") val supportChatOnlyVip: Boolean,
    @SerializedName("supportChatDisabled") val supportChatDisabled: Boolean,
    @SerializedName("tickets") val tickets: Boolean,
    @SerializedName("hideInternationalStreamers") val hideInternationalStreamers: Boolean?,
    @SerializedName("whatsAppOtp") val whatsAppOtp: Boolean,
    @SerializedName("internationalStreamersEnabled") val internationalStreamersEnabled: Boolean,
    @SerializedName("countries") val countries: ArrayList<CountryModel>?,
    @SerializedName("lockChatMessagesAfterFreePeriod") val lockChatMessagesAfterFreePeriod: Boolean,
    @SerializedName("usdInPaise") val usdInPaise: Int?,
    @SerializedName("faceDetectionFrequency") val faceDetectionFrequency: Int,
    @SerializedName("faceDetectionEnabled") val faceDetectionEnabled: Boolean,
    @SerializedName("faceDetectionDuration") val faceDetectionDuration: Int,
    @SerializedName("allowAgencyCreation") val allowAgencyCreation: Boolean?,
    @SerializedName("webviewVideoCall") val webviewVideoCall: Boolean,
    @SerializedName("webviewLivestream") val webviewLivestream: Boolean
) {
    // Each getter here is computed on every read rather than stored, so it always reflects the
    // current field. A null grievanceForm yields "", and any other value, including an empty one,
    // is returned unchanged. Because these getters live in the class body and have no backing
    // field, they are left out of equals, hashCode, copy and toString, and Gson does not write
    // them.
    val getGrievanceFrom: String get() = grievanceForm ?: ""
    val getPrivacyPolicy: String get() = privacyPolicy ?: ""
    val getTermsAndConditions: String get() = termsAndConditions ?: ""
    val getPricingPolicy: String get() = pricingPolicy ?: ""
    val getCommunityGuidelines: String get() = communityGuidelines ?: ""
    val getComplianceStatement: String get() = complianceStatement ?: ""
    // The same null-to-empty rule applies here. A caller cannot tell an absent
    // contentModerationPolicy from an empty one through this getter and must read the nullable
    // field to tell them apart.
    val getContentModerationPolicy: String get() = contentModerationPolicy ?: ""
}
