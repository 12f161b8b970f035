/*
 * An interest category with its tags; a tag's id reads 0 when absent.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class ProfileInterests(
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("tags") val tags: List<Tag>?,
) {
    data class Tag(@SerializedName("name") val name: String?, @SerializedName("id") val id: Int = 0)
}
