/*
 * Reshapes an incoming call from a push payload into the fields the call screens read. A new
 * instance starts with null, false or zero fields, and fillValues copies everything from an
 * FcmModel in one pass, so call it before handing the object on. Only one of the two token fields
 * is filled per call, chosen by the role string. The two Party objects are built from the push's
 * flat name and picture fields.
 */
package app.taltavan.data.model

/**
 * An incoming call as the push service hands it to the call screens (the " FCM_DATA" extra): the
 * push's [FcmModel] under the field names of [VideoDetailModel], which those screens read; the
 * reverse of [VideoDetailModel.mapVideoDetailsToFcmModel].
 */
class FcmVideoDetails {
    var id: Long? = null
    var userInitiated = false
    var agoraChannelName: String? = null
    var agoraStreamerToken: String? = null
    var agoraUserToken: String? = null
    var streamerId = 0L
    var userId = 0L
    var rate = 0.0
    var callType: String? = null
    var randomCallType: String? = null
    var randomCallDuration = 0
    var cardType: String? = null
    var failureReason: String? = null
    var rtcProvider: String? = null
    var userDetails: Party? = null
    var streamerDetails: Party? = null
    var chatDetails: ChatDetails? = null

    /** A priority call rings through the heads-up service even while the app is open. */
    val isPriorityCall: Boolean
        get() = randomCallType == "PRIORITY"

    /** Takes the call from [model]; the token is the streamer's or the user's as [userRole] is. */
    fun fillValues(model: FcmModel, userRole: String) {
        id = model.videoId
        userInitiated = model.userInitiated
        agoraChannelName = model.channel
        // Any role other than exactly "STREAMER" (case matters) fills agoraUserToken, and the
        // other token field keeps whatever it held before.
        if (userRole == "STREAMER") agoraStreamerToken = model.token else agoraUserToken = model.token
        streamerId = model.streamerId
        userId = model.userId
        rate = model.rate
        callType = model.callType
        randomCallType = model.randomCallType
        randomCallDuration = model.randomCallDuration
        cardType = model.cardType
        failureReason = model.failureReason
        rtcProvider = model.videoCallProvider
        userDetails = Party(model.userId, model.name, model.pic, model.taltavanAdmin)
        streamerDetails = Party(model.streamerId, model.streamerName, model.streamerPic)
        // With no chatId in the push, chatDetails stays null rather than becoming a ChatDetails
        // with id 0.
        chatDetails = model.chatId?.let { ChatDetails(it) }
    }

    /** One side of the call, under the field names of [StreamerModel]. */
    class Party(val id: Long, val name: String?, val profilePic: String?, val taltavanAdmin: Boolean = false)
}
