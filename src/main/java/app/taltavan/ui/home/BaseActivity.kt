package app.taltavan.ui.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.taltavan.common.utils.sharedpref.SharedPref

/** Base of the app's screens: inflates the screen's view binding and shows it. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun inflateLayout(inflater: LayoutInflater): VB

    /** Whether the signed-in account is a user (not a streamer or an agent), as saved at login. */
    val isUser: Boolean
        get() = SharedPref.getString(this, "USER_ROLE") == "USER"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateLayout(layoutInflater)
        setContentView(binding.root)
    }

    /** Sets ([on]) or clears the window flags [bits] of [activity]. */
    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val params = activity.window.attributes
        params.flags = if (on) params.flags or bits else params.flags and bits.inv()
        activity.window.attributes = params
    }

    companion object {
        /** Whether live streaming is on for this app; a streamer shows as live only while it is. */
        @JvmField
        var isLiveStreaming = false

        /** Whether the app runs as a payment app: streamer pages then show the bio only. */
        @JvmField
        var isPaymentAppMode = false

        /** The balance a user needs to start a call, in minutes of the streamer's rate. */
        @JvmField
        var minUserBalanceToCallInMinutes = 1

        /** Whether the signed-in account is a streamer. */
        @JvmField
        var isStreamer = false

        /** The streamer lists' layout: 1 a list, 2 a grid (pref CURRENT_LIST_VIEW_TYPE). */
        @JvmField
        var currentListViewType = 1

        /** What a streamer's card shows under the name: 1 the about-me text, 2 the interests. */
        @JvmField
        var streamerDescriptionType = 1

        /** Whether the account is an admin: admins may call a streamer straight from the grid. */
        @JvmField
        var admin = false

        @JvmStatic
        fun isAdmin() = admin
    }
}
