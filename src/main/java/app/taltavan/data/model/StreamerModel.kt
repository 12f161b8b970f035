/*
 * Holds one streamer's profile as Gson reads it, with each constructor property bound to its JSON
 * key through SerializedName. Several properties are var, so follow, presence, chat and livestream
 * state can be changed in place after loading. The helper methods build display values from the
 * raw strings. profilePic is a comma-separated list of picture entries that getProfile,
 * getPictures and getProfilePictures split, and facePic either takes priority over it or is put in
 * front of it. isLive combines this streamer's live flag with the shared
 * BaseActivity.isLiveStreaming state.
 */
package app.taltavan.data.model

import app.taltavan.ui.home.BaseActivity
import com.google.gson.annotations.SerializedName

data class StreamerModel(
    @SerializedName("aboutMe")
    val aboutMe: String?,
    @SerializedName("age")
    val age: Int?,
    @SerializedName("currentUserFollowingThisUser")
    var currentUserFollowingThisUser: Boolean,
    @SerializedName("streamerEarningFromThisUser")
    var streamerEarningFromThisUser: Int,
    @SerializedName("streamer")
    val streamer: Boolean,
    @SerializedName("vip")
    val vip: Boolean,
    @SerializedName("streamerStatus")
    val streamerStatus: String?,
    @SerializedName("id")
    val id: Long,
    @SerializedName("introVideo")
    var introVideo: String?,
    @SerializedName("levelDetails")
    val levelDetails: LevelDetails?,
    @SerializedName("levelName")
    val levelName: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("profilePic")
    val profilePic: String?,
    @SerializedName("displayRate")
    val displayRate: Double,
    @SerializedName("onlineTime")
    val onlineTime: String?,
    @SerializedName("online")
    var online: Boolean,
    @SerializedName("busy")
    var busy: Boolean,
    @SerializedName("live")
    var live: Boolean,
    @SerializedName("reviewDetails")
    val reviewDetails: ReviewDetails?,
    @SerializedName("taltavanAdmin")
    val taltavanAdmin: Boolean,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("fake")
    val fake: Boolean,
    @SerializedName("balance")
    val balance: Int,
    @SerializedName("vipCallRate")
    val vipCallRate: Double,
    @SerializedName("chatId")
    var chatId: Long?,
    @SerializedName("newUser")
    val newUser: Boolean,
    @SerializedName("recommended")
    val recommended: Boolean,
    @SerializedName("banned")
    val banned: Boolean,
    @SerializedName("onlyPremiumUsers")
    val onlyPremiumUsers: Boolean,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("videoCallCount")
    val videoCallCount: Int,
    @SerializedName("callCount")
    val callCount: Int,
    @SerializedName("followerCount")
    val followerCount: Int,
    @SerializedName("rechargeCount")
    val rechargeCount: Int,
    @SerializedName("city")
    val city: String?,
    @SerializedName("languages")
    val languages: ArrayList<String>?,
    @SerializedName("interests")
    val interests: ArrayList<String>?,
    @SerializedName("lastMessage")
    val lastMessage: GroupModel?,
    @SerializedName("weeklyBeansEarning")
    val weeklyBeansEarning: Long?,
    @SerializedName("score")
    val score: Float?,
    @SerializedName("forbiddenCase")
    val forbiddenCase: Int?,
    @SerializedName("offlineTime")
    val offlineTime: String?,
    @SerializedName("facePic")
    val facePic: String?,
    @SerializedName("profileInterests")
    var profileInterests: ArrayList<ProfileInterests>?,
    @SerializedName("audioCalls")
    val audioCalls: Boolean,
    @SerializedName("audioRate")
    val audioRate: Double,
    @SerializedName("audioUserRate")
    val audioUserRate: Double,
    @SerializedName("audioVipRate")
    val audioVipRate: Double,
    @SerializedName("livestreamId")
    var livestreamId: Long?,
    @SerializedName("livestreamDetails")
    var livestreamDetails: LivestreamDetails?,
    @SerializedName("mediaList")
    val mediaList: ArrayList<MediaFile>,
    @SerializedName("whatsappNotify")
    val whatsappNotify: Boolean,
    @SerializedName("whatsappNotifyCost")
    val whatsappNotifyCost: Double,
    @SerializedName("freeTrial")
    val freeTrial: Boolean,
    @SerializedName("country")
    val country: CountryModel?,
    @SerializedName("promotionalUserRate")
    val promotionalUserRate: Double,
    @SerializedName("promotionalEnabled")
    val promotionalEnabled: Boolean?,
    @SerializedName("hideMessageButton")
    val hideMessageButton: Boolean?,
    @SerializedName("hidden")
    val hidden: Boolean?,
    @SerializedName("appVersion")
    val appVersion: Int?,
    var showDislike: Boolean = false,
) {

    // Declared in the class body, so this flag is left out of equals, hashCode, copy and toString,
    // and it starts false in every instance.
    var showLike = false

    // Recomputed on each read, so it is true only while the shared BaseActivity.isLiveStreaming
    // flag and this streamer's live flag are both set.
    val isLive get() = ((BaseActivity.isLiveStreaming) && live)

    // Like showLike, it lives outside the constructor and is not compared by equals.
    var header = false

    // Only a forbiddenCase of exactly 1 counts as blocked; null or any other number gives false.
    val blocked get() = forbiddenCase == 1

    // Returns facePic when it is non-empty and forceProfile is false; otherwise returns the first
    // comma-separated profilePic entry, so "a.jpg,b.jpg" gives "a.jpg". A null profilePic gives
    // "".
    fun getProfile(forceProfile: Boolean = false) =
        if (!facePic.isNullOrEmpty() && !forceProfile)
            facePic!!
        else
            profilePic?.split(",")?.run {
                if (isNotEmpty()) {
                    get(0)
                } else ""
            } ?: ""

    // The name the app shows; a streamer without one shows as "ID <id>".
    fun getDisplayName() = name?.takeIf { it.isNotBlank() } ?: "ID $id"

    // A null or empty profilePic gives an empty mutable list; otherwise "a,b" gives [a, b].
    fun getPictures() =
        if (profilePic.isNullOrEmpty()) mutableListOf() else profilePic.split(",").toMutableList()

    // With profilePic "a,b" and facePic "f", the result is [f, a, b]. facePic is put first
    // whenever it is non-null, even when it is empty. A null profilePic always ends in an empty
    // list.
    fun getProfilePictures() = (if (profilePic.isNullOrEmpty() && facePic?.isEmpty() == true)
        mutableListOf()
    else
        profilePic?.split(",")?.toMutableList())?.run {
        if (isNotEmpty()) {
            if (facePic != null)
                add(0, facePic)
            this
        } else mutableListOf()
    } ?: mutableListOf()

    // Only this streamer's languages are lowercased, so list1 must already be lowercase: ["Hindi"]
    // against ["hindi"] gives true. Null languages give false.
    fun hasCommonLanguages(list1: List<String>) =
        languages?.map { it.lowercase() }?.intersect(list1.toSet())?.isNotEmpty()
            ?: false
}
