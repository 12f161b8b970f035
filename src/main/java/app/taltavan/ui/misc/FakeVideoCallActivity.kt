/*
 * Reads the call's JSON extra into a VideoDetailModel only to show the caller's name, and plays a
 * stored file path in a VideoView that loops once it is prepared. The screen stays until the end
 * button finishes it, because back is ignored.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.VideoDetailModel
import com.google.gson.Gson

/**
 * The bot video call the ringing screens open on accept (KEY_CALLING_VIDEO_ID and the call's
 * details in " FCM_DATA"): it plays the bot's video, which the push saved as BOT_FILE, under the
 * caller's name, until the user ends it.
 */
class FakeVideoCallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_video_call)
        // A missing extra leaves details null, so the name view gets null text while the video
        // still plays.
        val details = intent.getStringExtra(" FCM_DATA")?.let { Gson().fromJson(it, VideoDetailModel::class.java) }
        findViewById<TextView>(R.id.fake_name).text = details?.userDetails?.name
        findViewById<VideoView>(R.id.fake_video).apply {
            setVideoPath(SharedPref.getString(this@FakeVideoCallActivity, "BOT_FILE"))
            // Looping is set on the MediaPlayer handed to the prepared listener, so the video
            // starts over at its end.
            setOnPreparedListener { it.isLooping = true }
            start()
        }
        findViewById<android.view.View>(R.id.fake_end_call).setOnClickListener { finish() }
    }

    /** Back doesn't leave the call; the end button does. */
    override fun onBackPressed() {
    }
}
