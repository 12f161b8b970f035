/*
 * Displays one image full screen: the activity's only view is an ImageView, into which Glide loads
 * the url of the MediaFile at startPosition (default 0) of the serialized list. A missing list or
 * an out-of-range index gives Glide a null url.
 */
package app.taltavan.common.utils.custom.mediaslider

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.data.model.MediaFile
import com.bumptech.glide.Glide

/** A profile's media full screen, from the item at "startPosition" of the "mediaUrlList" extra. */
class MediaSliderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        setContentView(image)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val media = intent.getSerializableExtra("mediaUrlList") as? ArrayList<MediaFile>
        Glide.with(this).load(media?.getOrNull(intent.getIntExtra("startPosition", 0))?.url).into(image)
    }
}
