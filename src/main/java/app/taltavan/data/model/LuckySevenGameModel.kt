/*
 * Describes one lucky seven round as Gson reads it by serialized name: the bet placed, the two
 * dice values, the result text and the amounts won.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so any field can be reassigned after parsing. Only result and walletType
 * are declared nullable.
 */
data class LuckySevenGameModel(
    @SerializedName("id")
    var id: Long,
    @SerializedName("deleted")
    var deleted: Boolean,
    @SerializedName("createdAt")
    var createdAt: String,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("updatedAt")
    var updatedAt: String,
    @SerializedName("updateDate")
    var updateDate: String,
    @SerializedName("userId")
    var userId: Int,
    @SerializedName("betAmount")
    var betAmount: Int,
    @SerializedName("betOn")
    var betOn: Int,
    @SerializedName("result")
    var result: String?,
    @SerializedName("winAmount")
    var winAmount: Int,
    @SerializedName("netWin")
    var netWin: Int,
    @SerializedName("dice1")
    var dice1: Int,
    @SerializedName("dice2")
    var dice2: Int,
    @SerializedName("walletType")
    var walletType: String?
)
