/*
 * Reads each wallet log line through Gson. Amount, beans and call duration are plain numbers that
 * read 0 when absent, and the counterpart of the entry sits in the nested Data.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** One wallet entry ([id] pages the log); [data] names the other side of a call or transfer. */
data class WalletLogModel(
    @SerializedName("id") val id: Long,
    @SerializedName("entryType") val entryType: String?,
    @SerializedName("entrySubType") val entrySubType: String?,
    @SerializedName("entityType") val entityType: String?,
    @SerializedName("amount") val amount: Double,
    @SerializedName("beans") val beans: Int,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("videoCallDuration") val videoCallDuration: Int,
    @SerializedName("purpose") val purpose: String?,
    @SerializedName("data") val data: Data?,
) {
    /**
     * All four fields are nullable, so read each with a fallback; duration is separate from the
     * outer videoCallDuration.
     */
    data class Data(
        @SerializedName("streamerId") val streamerId: Long?,
        @SerializedName("streamerName") val streamerName: String?,
        @SerializedName("userName") val userName: String?,
        @SerializedName("duration") val duration: Int?,
    )
}
