package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A rule of the day: reach [earning] beans today and [bonus] beans are added. */
class DailyRules(
    @SerializedName("earning") val earning: Int?,
    @SerializedName("bonus") val bonus: Int?,
)
