package app.taltavan.ui.call

import android.view.LayoutInflater
import app.taltavan.App
import app.taltavan.databinding.ActivityZegoVideoCallBinding
import app.taltavan.ui.home.BaseActivity

/**
 * The native in-call screen in its shortest form: it opens with the call's extras and shows its
 * layout. Closing it marks the video call screen as closed, as the web call screen does.
 */
class ZegoVideoCallActivity : BaseActivity<ActivityZegoVideoCallBinding>() {
    override fun inflateLayout(inflater: LayoutInflater) = ActivityZegoVideoCallBinding.inflate(inflater)

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) App.isVideoCallScreen = false
    }
}
