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

        /** Whether the signed-in account is a streamer: chat gift amounts then show in beans. */
        var isStreamer = false

        /** Beans a rupee of a gift is worth to a streamer. */
        @JvmStatic
        var rupeeToBean = 1
    }
}
