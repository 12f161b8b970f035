package app.taltavan.common.utils.custom.mediaslider

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** The streamer's own pictures and videos (shortest form: its title). */
class ImageAndVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell)
        findViewById<TextView>(R.id.shell_title).setText(R.string.title_pictures_and_videos)
    }
}
