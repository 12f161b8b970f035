/*
 * Local preview drawn into a GLSurfaceView, with a view mode and an audio-only flag.
 */
package app.module.common.model.rtc

import android.opengl.GLSurfaceView

class ZegoLocalPreviewGlSurfaceView(
    val glSurfaceView: GLSurfaceView,
    val viewMode: Int,
    val onlyAudio: Boolean
) : RtcLocalPreviewWrapper()
