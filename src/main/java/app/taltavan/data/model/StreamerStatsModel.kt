/*
 * Holds a streamer's daily and weekly earnings, call counts, online time and the rule lists and
 * next-week level details, as read from JSON through Gson, with each property bound to its JSON
 * key by @SerializedName.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The last three properties have no defaults, so Kotlin callers must pass them, and the class has
 * no no-arg constructor. Gson then creates it without running the constructor, so the empty-list
 * defaults are not applied. Any key missing from the JSON leaves its property null, which is why
 * every field is nullable.
 */
data class StreamerStatsModel(
        @SerializedName("todayEarning")
        var todayEarning: Int? = null,
        @SerializedName("todayGiftEarning")
        var todayGiftEarning: Int? = null,
        @SerializedName("todayLivestreamGiftEarning")
        var todayLivestreamGiftEarning: Int? = null,
        @SerializedName("todayVideoEarning")
        var todayVideoEarning: Int? = null,
        @SerializedName("todayOtherEarning")
        var todayOtherEarning: Int? = null,
        @SerializedName("weeklyGiftEarning")
        var weeklyGiftEarning: Int? = null,
        @SerializedName("weeklyLivestreamGiftEarning")
        var weeklyLivestreamGiftEarning: Int? = null ,
        @SerializedName("weeklyVideoEarning")
        var weeklyVideoEarning: Int? = null ,
        @SerializedName("totalCalls")
        var totalCalls: Int? = null ,
        @SerializedName("dailyRules")
        var dailyRules: ArrayList<DailyRules>? = arrayListOf(),
        @SerializedName("dailyLivestreamRules")
        var dailyLivestreamRules: ArrayList<DailyRules>? = arrayListOf(),
        @SerializedName("weeklyRules")
        var weeklyRules: ArrayList<WeeklyRules>? = arrayListOf(),
        @SerializedName("weeklyLivestreamRules")
        var weeklyLivestreamRules: ArrayList<WeeklyRules>? = arrayListOf(),
        @SerializedName("nextWeekLevel")
        var nextWeekLevel: LevelDetails?,
        @SerializedName("todayOnlineTime")
        var todayOnlineTime: Long? ,
        @SerializedName("missCalls")
        var missCalls: Long? ,
)
