/*
 * Holds one user's profile as Gson decodes it from JSON, with each field bound to the key in its
 * @SerializedName, and builds list views from its packed string fields. The picture helpers split
 * the comma-joined profilePic or kycData.idProof strings into lists and return an empty list when
 * the source is null or empty. selectedLanguages flattens the languages list to lower-case names,
 * and isDetailEmpty tests whether the basic profile fields are filled in. Every method only reads
 * fields, so they can be called in any order.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except chatId is a val, so changing any other value needs copy(). chatId can be
 * reassigned in place, and because it is a constructor property it still takes part in equals,
 * hashCode and copy.
 */
data class User(
    @SerializedName("aboutMe") val aboutMe: String?,
    @SerializedName("authToken") val authToken: Any?,
    @SerializedName("beansBalance") val beansBalance: Int,
    @SerializedName("callCount") val callCount: Int?,
    @SerializedName("busy") val busy: Boolean,
    @SerializedName("randomCalls") val randomCalls: Boolean,
    @SerializedName("disableSupportChat") val disableSupportChat: Boolean,
    @SerializedName("onlyPremiumUsers") val onlyPremiumUsers: Boolean,
    @SerializedName("firstRechargeDone") val firstRechargeDone: Boolean,
    @SerializedName("coinsBalance") val coinsBalance: Int,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("currentUserFollowingThisUser") val currentUserFollowingThisUser: Boolean,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("clearData") val clearData: Boolean,
    @SerializedName("displayRate") val displayRate: Double,
    @SerializedName("dob") val dob: String?,
    @SerializedName("auditionVideo") val auditionVideo: String?,
    @SerializedName("selfie") val selfie: String?,
    @SerializedName("gcmId") val gcmId: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("streamer") val streamer: Boolean,
    @SerializedName("taltavanAdmin") val taltavanAdmin: Boolean,
    @SerializedName("vip") val vip: Boolean,
    @SerializedName("vipExpiryTime") val vipExpiryTime: String?,
    @SerializedName("displayCity") val displayCity: Boolean,
    @SerializedName("streamerStatus") val streamerStatus: String?,
    @SerializedName("userType") val userType: String,
    @SerializedName("id") val id: Long,
    @SerializedName("rechargeCount") val rechargeCount: Int,
    @SerializedName("supportChatId") val supportChatId: Long,
    @SerializedName("notificationChatId") val notificationChatId: Long,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("introVideo") val introVideo: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("age") val age: Int,
    @SerializedName("active") val active: Boolean,
    @SerializedName("online") val online: Boolean,
    @SerializedName("onlineTime") val onlineTime: Any?,
    @SerializedName("profilePic") val profilePic: String?,
    @SerializedName("rate") val rate: Double,
    @SerializedName("chatId") var chatId: Long?,
    @SerializedName("updateDate") val updateDate: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("vpa") val vpa: String,
    @SerializedName("marketingReferrer") val marketingReferrer: String?,
    @SerializedName("installSource") val installSource: String?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?,
    @SerializedName("levelDetails") val levelDetails: LevelDetails?,
    @SerializedName("banDetails") val banDetails: BanDetails?,
    @SerializedName("referralCode") val referralCode: String?,
    @SerializedName("levelName") val levelName: String?,
    @SerializedName("thisUserFollowingCurrentUser") val thisUserFollowingCurrentUser: Boolean,
    @SerializedName("currentUserReferredThisUser") val currentUserReferredThisUser: Boolean,
    @SerializedName("streamerEarningFromThisUser") val streamerEarningFromThisUser: Int,
    @SerializedName("cardType") val cardType: String?,
    @SerializedName("maxLevelName") val maxLevelName: String?,
    @SerializedName("maxLevelId") val maxLevelId: Long?,
    @SerializedName("levelId") val levelId: Long?,
    @SerializedName("score") val score: Float,
    @SerializedName("cardUsed") val cardUsed: Boolean,
    @SerializedName("cardPurchased") val cardPurchased: Boolean,
    @SerializedName("languages") val languages: ArrayList<LanguageResponse>,
    @SerializedName("interests") val interests: ArrayList<InterestResponse>,
    @SerializedName("profileInterests") val profileInterests: ArrayList<ProfileInterests>,
    @SerializedName("totalRechargeAmount") val totalRechargeAmount: Long,
    @SerializedName("audioCalls") val audioCalls: Boolean,
    @SerializedName("livestreamEnabled") val livestreamEnabled: Boolean,
    @SerializedName("conversionRate") val conversionRate: Float?,
    @SerializedName("referredBy") val referredBy: String?,
    @SerializedName("referredByName") val referredByName: String?,
    @SerializedName("notExclusive") val notExclusive: Boolean?,
    @SerializedName("hideAge") val hideAge: Boolean,
    @SerializedName("noCallsDuringLivestream") val noCallsDuringLivestream: Boolean,
    @SerializedName("kycData") val kycData: KycData?,
    @SerializedName("rateControl") val rateControl: Boolean,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("submissionTime") val submissionTime: String?,
) {
    fun isEmpty(): Boolean{
        return false
    }

    // Gives true if name or dob is null or empty, or if gender is the empty string; for example,
    // name "Ann" with a null dob gives true. A value of only spaces counts as filled, because
    // neither isNullOrEmpty nor isEmpty trims.
    fun isDetailEmpty(): Boolean {
        return name.isNullOrEmpty() || dob.isNullOrEmpty() || gender.isEmpty()
    }

    // Builds a new list of language names, lower-cased in the order of languages, so
    // ["Hindi","English"] gives ["hindi","english"]. With no languages it returns the new empty
    // list.
    fun selectedLanguages(): List<String>{
        val language: ArrayList<String> = ArrayList()
        if (languages.isEmpty()) return language
        for(item in languages){
            language.add(item.language.lowercase())
        }
        return language
    }

    // Returns the first comma-separated entry of profilePic, or "" when profilePic is null or
    // empty; "a.jpg,b.jpg" gives "a.jpg". Entries are not trimmed, so ",b.jpg" gives an empty
    // first entry.
    fun getProfile(): String {
        val images = profilePic
        if (images.isNullOrEmpty()) return ""
        val imageList = images.split(",")
        if (imageList.isNotEmpty()) return imageList[0]
        return ""
    }

    // Returns all profilePic entries as a new mutable list, so callers can edit it without
    // touching profilePic. "a.jpg,b.jpg," gives ["a.jpg","b.jpg",""] because split keeps the
    // trailing empty piece.
    fun getPictures(): MutableList<String> {
        val images = profilePic
        if (images.isNullOrEmpty()) return ArrayList()
        val imageList = images.split(",")
        if (imageList.isNotEmpty()) return imageList.toMutableList()
        return ArrayList()
    }

    // Wraps only the first profilePic entry in a one-element list, giving the same entry as
    // getProfile in list form. A null or empty profilePic gives an empty list.
    fun getProfilePicture(): List<String> {
        val images = profilePic
        if (images.isNullOrEmpty()) return ArrayList()
        val imageList = images.split(",")
        if (imageList.isNotEmpty()) return arrayListOf(imageList[0])
        return ArrayList()
    }

    // Splits kycData.idProof on commas. Because of the safe call, a missing kycData and a missing
    // idProof both give an empty list; "x.png,y.png" gives ["x.png","y.png"].
    fun getIdProofPictures(): List<String> {
        val images = kycData?.idProof
        if (images.isNullOrEmpty()) return ArrayList()
        val imageList = images.split(",")
        if (imageList.isNotEmpty()) return imageList.toMutableList()
        return ArrayList()
    }

    fun getPanPictures(): List<String> {
        return ArrayList()
    }

    // Reads the same idProof string as getIdProofPictures and splits it the same way, but the
    // declared return type is MutableList.
    fun getKycPictures(): MutableList<String> {
        val images = kycData?.idProof
        if (images.isNullOrEmpty()) return ArrayList()
        val imageList = images.split(",")
        if (imageList.isNotEmpty()) return imageList.toMutableList()
        return ArrayList()
    }

}
