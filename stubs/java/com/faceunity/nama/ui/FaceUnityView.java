// Stand-in for the FaceUnity beauty SDK's FaceUnityView (its beauty-control panel). The app only
// places it, shows or hides it and hands it to the RTC manager's beauty service as a View, so the
// stand-in is an empty panel; the beauty engine itself is not rebuilt.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FaceUnityView extends FrameLayout {
    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
