/*
 * playUrl is read from the property once, when the object is first used, and can be reassigned
 * afterwards.
 */
package com.cyvalin.zegosdk.utils

/**
 * Where a live stream can be played without joining its room: [zegoPlayUrl] followed by
 * "<roomId>_<streamerId>", the stream's id. The system property `zego.play.url` points it elsewhere.
 */
object ZegoLiveStreamUrls {
    @JvmStatic
    var playUrl: String = System.getProperty("zego.play.url") ?: "https://play.taltavan.invalid/live/"

    @JvmStatic
    fun zegoPlayUrl(): String = playUrl
}
