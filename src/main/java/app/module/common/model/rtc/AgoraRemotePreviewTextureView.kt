/*
 * Remote preview of the given user drawn into a TextureView; LivekitSdkManager ignores it.
 */
package app.module.common.model.rtc

import android.view.TextureView

class AgoraRemotePreviewTextureView(val textureView: TextureView, val userId: String) : RtcRemotePreviewWrapper()
