/*
 * The text object nested in VideoMessageModel, read from JSON "text".
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class Message(@SerializedName("text") val text: String)
