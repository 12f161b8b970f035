/*
 * Describes one live stream as Gson maps it from JSON, each constructor property filled from the
 * key in its SerializedName annotation and nested keys such as messages, participants, streamer
 * and cohost mapped into their own model classes.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only constructor properties enter the generated equals, hashCode, toString and copy; id, status
 * and streamerModel are var so they can be reassigned after parsing.
 */
data class LiveStreamModel(
    @SerializedName("id")
    var id: Long,

    @SerializedName("messages")
    val messages: ArrayList<LiveStreamMessageModel>?,

    @SerializedName("participants")
    val participants: ArrayList<LiveStreamParticipant>?,

    @SerializedName("roomId")
    val roomId: String,

    @SerializedName("status")
    var status: String,

    @SerializedName("streamer")
    var streamerModel: StreamerModel?,

    @SerializedName("streamerId")
    val streamerId: Long,

    @SerializedName("streamerPingTime")
    val streamerPingTime: Any,

    @SerializedName("zegoToken")
    val zegoToken: String?,

    @SerializedName("currentUserFollowingThisUser")
    val currentUserFollowingThisUser: Boolean,

    @SerializedName("cohost")
    val cohost: CohostModel?,

    @SerializedName("cohostStreamerRate")
    val cohostStreamerRate: Double,

    @SerializedName("cohostUserRate")
    val cohostUserRate: Double,

    @SerializedName("livestreamProvider")
    val liveStreamProvider: String?,

    @SerializedName("webViewUrl")
    val webViewUrl: String?,

    @SerializedName("streamerUserGame")
    val streamerUserGame: StreamerUserLivestreamGame?
) {
    /**
     * Declared in the body, so copy and equality ignore it; it starts false.
     */
    var liveEnded: Boolean = false
}
