/*
 * The text wrapper sent as textMessage inside a TextMessageBody.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class TextMessage(@SerializedName("text") val text: String)
