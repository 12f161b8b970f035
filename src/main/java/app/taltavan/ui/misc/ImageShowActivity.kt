/*
 * Builds its only view, a PhotoView, in code and hands Glide the chosen url.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/** One picture full screen, zoomable: the url at "position" of the comma-joined "pics" extra (the first by default). */
class ImageShowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = PhotoView(this, null)
        setContentView(photo)
        // With "a,b,c" and position 1 the url is "b"; a missing extra or an out-of-range position
        // gives Glide a null model.
        Glide.with(this).load(intent.getStringExtra("pics")?.split(",")?.getOrNull(intent.getIntExtra("position", 0))).into(photo)
    }
}
