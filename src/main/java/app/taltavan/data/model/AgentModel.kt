/*
 * Holds one flat record that Gson builds from a JSON object or writes back to one, matching each
 * JSON key to the property whose @SerializedName carries the same text. The class has no methods
 * of its own, so all its behaviour comes from Gson's field mapping and the members Kotlin
 * generates for a data class.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, it gets equals, hashCode, toString, copy and componentN functions built from
 * all the constructor properties. Two instances are therefore equal only when every property
 * matches. Because each property is a var, changing one after the object sits in a hash-based set
 * or map changes its hash.
 */
data class
/**
 * Every parameter is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor that Gson can call. Any key missing from the JSON, or sent as null, leaves its
 * property null, and callers must check for that. A value with a fraction, such as 1.5, in an Int
 * field makes Gson fail the whole parse rather than round the number.
 */
AgentModel(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("streamerStatus") var streamerStatus: String? = null,
    @SerializedName("streamer") var streamer: Boolean? = null,
    @SerializedName("userType") var userType: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("aboutMe") var aboutMe: String? = null,
    @SerializedName("profilePic") var profilePic: String? = null,
    @SerializedName("introVideo") var introVideo: String? = null,
    @SerializedName("displayRate") var displayRate: Double? = null,
    @SerializedName("vipCallRate") var vipCallRate: Double? = null,
    @SerializedName("rate") var rate: Double? = null,
    @SerializedName("currentUserFollowingThisUser") var currentUserFollowingThisUser: Boolean? = null,
    @SerializedName("thisUserFollowingCurrentUser") var thisUserFollowingCurrentUser: Boolean? = null,
    @SerializedName("currentUserReferredThisUser") var currentUserReferredThisUser: Boolean? = null,
    @SerializedName("online") var online: Boolean? = null,
    @SerializedName("busy") var busy: Boolean? = null,
    @SerializedName("fake") var fake: Boolean? = null,
    @SerializedName("pg") var pg: Boolean? = null,
    @SerializedName("taltavanAdmin") var taltavanAdmin: Boolean? = null,
    @SerializedName("randomCalls") var randomCalls: Boolean? = null,
    @SerializedName("recommended") var recommended: Boolean? = null,
    @SerializedName("newUser") var newUser: Boolean? = null,
    @SerializedName("balance") var balance: Double? = null,
    @SerializedName("onlineTime") var onlineTime: String? = null,
    @SerializedName("offlineTime") var offlineTime: String? = null,
    @SerializedName("levelDetails") var levelDetails: String? = null,
    @SerializedName("reviewDetails") var reviewDetails: String? = null,
    @SerializedName("chatId") var chatId: String? = null,
    @SerializedName("appVersion") var appVersion: Int? = null,
    @SerializedName("streamerEarningFromThisUser") var streamerEarningFromThisUser: Int? = null,
    @SerializedName("videoCallCount") var videoCallCount: Int? = null,
    @SerializedName("followerCount") var followerCount: Int? = null,
    @SerializedName("rechargeCount") var rechargeCount: Int? = null,
    @SerializedName("languages") var languages: String? = null,
    @SerializedName("interests") var interests: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("lat") var lat: String? = null,
    @SerializedName("lon") var lon: String? = null,
    @SerializedName("firstRechargeDone") var firstRechargeDone: Boolean? = null,
    @SerializedName("referredBy") var referredBy: String? = null,
    @SerializedName("referredByName") var referredByName: String? = null,
    @SerializedName("vip") var vip: Boolean? = null,
    @SerializedName("appName") var appName: String? = null,
    @SerializedName("lastMessage") var lastMessage: String? = null,
    @SerializedName("approvedBy") var approvedBy: Int? = null,
    @SerializedName("remarks") var remarks: String? = null,
    @SerializedName("submissionTime") var submissionTime: String? = null,
    @SerializedName("approvalTime") var approvalTime: String? = null,
    @SerializedName("androidVersion") var androidVersion: Int? = null,
    @SerializedName("ram") var ram: Double? = null
)
