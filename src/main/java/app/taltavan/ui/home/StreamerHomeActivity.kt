package app.taltavan.ui.home

import android.view.LayoutInflater
import app.taltavan.databinding.ActivityStreamerHomeBinding

/**
 * A streamer's home (shortest form: its layout; later issues bring its tabs and the online switch).
 * A push that turns the streamer online or offline while this screen is away is kept for it.
 */
class StreamerHomeActivity : BaseActivity<ActivityStreamerHomeBinding>() {
    override fun inflateLayout(inflater: LayoutInflater) = ActivityStreamerHomeBinding.inflate(inflater)

    companion object {
        /** Set by a push while the screen is away: go online (or offline) when it shows next. */
        internal var goOnline = false
        internal var goOffline = false

        @JvmStatic
        fun setUserOnline(online: Boolean) {
            goOnline = online
        }

        @JvmStatic
        fun setUserOffline(offline: Boolean) {
            goOffline = offline
        }
    }
}
