/*
 * Local preview drawn into a TextureView; LivekitSdkManager ignores this type.
 */
package app.module.common.model.rtc

import android.view.TextureView

class AgoraLocalPreviewTextureView(val textureView: TextureView) : RtcLocalPreviewWrapper()
