/*
 * Gson-mapped holder of three numbers: balance and blocked as Double, beans as Int.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("balance") val balance: Double,
    @SerializedName("beans") val beans: Int,
    @SerializedName("blocked") val blocked: Double,
)
