/*
 * Local preview drawn into a TextureView, with a view mode and a nullable audio-only flag.
 */
package app.module.common.model.rtc

import android.view.TextureView

class ZegoLocalPreviewTextureView(
    val textureView: TextureView,
    val viewMode: Int,
    val onlyAudio: Boolean?
) : RtcLocalPreviewWrapper()
