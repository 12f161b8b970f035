package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** What a USER_ACTION chat message asks the streamer to do (PROFILE_PIC_UPLOAD, AGE_PROOF_UPLOAD, ...). */
data class UserActionItem(
    @SerializedName("userAction") val userAction: String?,
    /** "pending" until the upload is done, then "completed". */
    @SerializedName("status") val status: String?,
)
