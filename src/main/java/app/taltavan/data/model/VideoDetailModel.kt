/*
 * Holds one video call record parsed by Gson, with each property bound to the JSON key in its
 * SerializedName, and converts it into an FcmModel. mapVideoDetailsToFcmModel reads the parsed
 * properties, picks the token for the caller's role, and fills empty strings or fixed defaults
 * where user details or call type are missing. isPriorityCall inspects randomCallType, which the
 * conversion does not carry over. Duration, ringDuration, rate, startTime, timeLeft and pic are
 * mutable, so their values can change after parsing.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy cover only these constructor
 * properties.
 */
data class VideoDetailModel(
  @SerializedName("agoraChannelName") val agoraChannelName: String,
  @SerializedName("agoraStreamerToken") val agoraStreamerToken: String,
  @SerializedName("agoraUserToken") val agoraUserToken: String,
  @SerializedName("amount") val amount: Int,
  @SerializedName("callType") val callType: String?,
  @SerializedName("randomCallType") val randomCallType: String?,
  @SerializedName("cardType") val cardType: String?,
  @SerializedName("randomCallDuration") val randomCallDuration: Int,
  @SerializedName("freeCallDuration") val freeCallDuration: Int,
  @SerializedName("createdAt") val createdAt: String,
  @SerializedName("ringTime") val ringTime: String?,
  @SerializedName("creationDate") val creationDate: String,
  @SerializedName("deleted") val deleted: Boolean,
  @SerializedName("userInitiated") val userInitiated: Boolean,
  @SerializedName("duration") var duration: Int,
  @SerializedName("ringDuration") var ringDuration: Int,
  @SerializedName("streamerDetails") val streamerDetails: StreamerModel?,
  @SerializedName("chatDetails")
  val chatDetails: ChatDetails?,
  @SerializedName("streamerId") val streamerId: Long,
  @SerializedName("streamerJoined") val streamerJoined: Boolean,
  @SerializedName("failureReason")
  val failureReason: String?,
  @SerializedName("streamerShare")
  val streamerShare: Int,
  @SerializedName("id") val id: Long,
  @SerializedName("rate") var rate: Double,
  @SerializedName("startTime") var startTime: String?,
  @SerializedName("timeLeft") var timeLeft: Int,
  @SerializedName("status") val status: String,
  @SerializedName("updateDate") val updateDate: String,
  @SerializedName("updatedAt") val updatedAt: String,
  @SerializedName("userDetails") val userDetails: StreamerModel?,
  @SerializedName("userId") val userId: Int,
  @SerializedName("userJoined") val userJoined: Boolean,
  @SerializedName("ringing") val ringing: Boolean,
  @SerializedName("missedCall") val missedCall: Boolean,
  @SerializedName("version") val version: Int,
  @SerializedName("balanceDto") val balanceDto: Balance,
  @SerializedName("userName") val userName: String?,
  @SerializedName("tag") val tag: String?,
  @SerializedName("userLevelName") val userLevelName: String?,
  @SerializedName("webViewUrl") val webViewUrl: String?,
  @SerializedName("rtcProvider") val rtcProvider: String?,
  @SerializedName("showLudoButton") val showLudoButton: Boolean?
) {
  // Declared in the body, so it is left out of equality and toString, and copy gives the new
  // instance null here.
  var pic: String? = null

  fun mapVideoDetailsToFcmModel(userRole: String): FcmModel {
    val videoActionId = id
    val isUserInitiated = userInitiated
    // With userDetails or its name missing, the partner name becomes an empty string; the userName
    // field below gets the same value.
    val videoPartnerName = userDetails?.name ?: ""
    // Only the exact string STREAMER selects the streamer token; any other role, including a
    // lowercase one, gets the user token.
    val videoToken = if (userRole == "STREAMER") agoraStreamerToken else agoraUserToken
    val videoChannel = agoraChannelName
    val videoStreamerId = streamerId
    // The Int user id is widened to Long for FcmModel.
    val videoUserId = userId.toLong()
    val videoRate = rate
    val videoPartnerImage = userDetails?.profilePic ?: ""
    // A null callType is sent as REAL, but the duration choice below tests the raw value, so a
    // null callType still gets the fixed 10.
    val videoCallType = callType ?: "REAL"
    val failureReason = this.failureReason
    // Random calls use their own duration, all others a fixed 10
    val videoDuration = if (callType == "RANDOM") randomCallDuration else 10
    val videoCardType = cardType
    // Unlike the user fields, the streamer picture and name stay null when streamerDetails is
    // missing.
    val videoStreamerPicUrl = streamerDetails?.profilePic
    val videoStreamerName = streamerDetails?.name

    val videoUserName = userDetails?.name ?: ""
    // Null when the call has no chatDetails.
    val videoChannelId = chatDetails?.id
    // A missing userDetails or taltavanAdmin flag counts as not admin.
    val videoUserIsAdmin = userDetails?.taltavanAdmin ?: false
    val videoRtcProvider = rtcProvider
    // FcmModel's status fields have no counterpart here and are null.
    return FcmModel(
      videoId = videoActionId,
      streamerStatus = null,
      kycStatus = null,
      userInitiated = isUserInitiated,
      name = videoPartnerName,
      token = videoToken,
      channel = videoChannel,
      streamerId = videoStreamerId,
      userId = videoUserId,
      rate = videoRate,
      pic = videoPartnerImage,
      callType = videoCallType,
      failureReason = failureReason,
      randomCallDuration = videoDuration,
      randomCallType = null,
      cardType = videoCardType,
      streamerPic = videoStreamerPicUrl,
      streamerName = videoStreamerName,
      userName = videoUserName,
      chatId = videoChannelId,
      taltavanAdmin = videoUserIsAdmin,
      videoCallProvider = videoRtcProvider
    )
  }

  fun isPriorityCall(): Boolean {
    // True only for the exact, case-sensitive value PRIORITY; null or any other value gives false.
    return randomCallType != null && "PRIORITY" == randomCallType
  }
}
