/*
 * Read by startLocalPreview: a null mirror keeps the renderer's setting, and audioOnly skips the
 * camera but still opens the microphone.
 */
package app.module.common.model.rtc

import io.livekit.android.renderer.SurfaceViewRenderer

class LivekitLocalPreviewSurfaceViewRenderer(
    val surfaceViewRenderer: SurfaceViewRenderer,
    val mirror: Boolean?,
    val audioOnly: Boolean
) : RtcLocalPreviewWrapper()
