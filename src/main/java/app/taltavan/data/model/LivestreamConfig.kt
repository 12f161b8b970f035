/*
 * Carries the livestream lock flag and its locking strategy, read from JSON as a string.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LivestreamConfig(
    @SerializedName("livestreamLocked")
    val livestreamLocked: Boolean,
    @SerializedName("livestreamLockingStrategy")
    val livestreamLockingStrategy: String
)
