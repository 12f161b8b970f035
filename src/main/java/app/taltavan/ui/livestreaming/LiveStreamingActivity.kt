package app.taltavan.ui.livestreaming

import android.os.Bundle
import android.view.LayoutInflater
import app.taltavan.databinding.ActivityLiveStreamingBinding
import app.taltavan.ui.home.BaseActivity

/** The native live-stream screen in its shortest form: it opens with the stream's extras and shows its layout. */
class LiveStreamingActivity : BaseActivity<ActivityLiveStreamingBinding>() {
    override fun inflateLayout(inflater: LayoutInflater) = ActivityLiveStreamingBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenOpen = true
    }

    override fun onDestroy() {
        super.onDestroy()
        screenOpen = false
    }

    companion object {
        private var screenOpen = false

        /** Whether the live-stream screen is open; a call that starts closes it first. */
        @JvmStatic
        fun isLiveStreamScreenOpen(): Boolean = screenOpen
    }
}
