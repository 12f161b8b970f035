// Stand-in for LiveKit's SurfaceViewRenderer (io.livekit:livekit-android). The real view draws
// WebRTC frames through native EGL code; the app only creates it and sets its z-order, which a
// plain SurfaceView does.
package io.livekit.android.renderer;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }
}
