/*
 * Remote preview of one streamer's stream in a GLSurfaceView, with a view mode.
 */
package app.module.common.model.rtc

import android.opengl.GLSurfaceView

class ZegoRemotePreviewSurfaceView(
    val glSurfaceView: GLSurfaceView,
    val streamerId: String,
    val viewMode: Int
) : RtcRemotePreviewWrapper()
