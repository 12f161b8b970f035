package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A rule of the week: reach [earning] beans this week and [bonus] beans are added. */
class WeeklyRules(
    @SerializedName("earning") val earning: Int?,
    @SerializedName("bonus") val bonus: Int?,
)
