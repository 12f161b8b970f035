/*
 * Remote preview of one streamer's stream in a TextureView, with a view mode.
 */
package app.module.common.model.rtc

import android.view.TextureView

class ZegoRemotePreviewTextureView(
    val textureView: TextureView,
    val streamerId: String,
    val viewMode: Int
) : RtcRemotePreviewWrapper()
